/*
 * Suspend-style read of TutorialStatusResponse and an update by String name. Neither declares a
 * checked exception.
 */
package data.remote;

import jp.cyrinix.code.api.response.tutorial_status.TutorialStatusResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** チュートリアル状態APIの公開インターフェース。 */
public interface TutorialStatusApi {
    Object getTutorialStatus(
            @NotNull Continuation<? super TutorialStatusResponse> continuation);

    /**
     * Completes with Unit, so the new status must be reread through getTutorialStatus.
     */
    Object updateTutorialStatus(@NotNull String name,
            @NotNull Continuation<? super Unit> continuation);
}
