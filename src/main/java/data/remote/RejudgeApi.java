package data.remote;

import java.io.IOException;

import jp.cyrinix.code.api.request.rejudge.PointRejudgeRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 判定再問い合わせの公開インターフェース。 */
public interface RejudgeApi {
    /** ポイントの再判定をリクエスト. */
    Object rejudgePoint(@NotNull PointRejudgeRequest request,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException;
}
