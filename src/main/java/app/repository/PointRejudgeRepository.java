/*
 * Sends a list of PointRejudgeRequestData in one suspend-style call that completes with Unit and
 * may throw IOException, which callers must handle.
 */
package app.repository;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.rejudge.PointRejudgeRequestData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PointRejudgeRepository {
    Object submitRejudgeRequests(@NotNull List<PointRejudgeRequestData> pointRejudgeRequestDataList, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
