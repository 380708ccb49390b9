/*
 * Exposes nullable playback readings (progress, a playing flag and an error held as a Timestamp)
 * plus a suspending refresh; DefaultImpls supplies a body Java implementers can delegate to.
 */
package bridge;

import app.time.Timestamp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlaybackState {
    @Nullable
    Double getProgress();

    @Nullable
    Boolean isPlaying();

    @Nullable
    Timestamp getError();

    @Nullable
    Object refresh(@NotNull Continuation<? super Unit> continuation);

    // Default body of refresh for implementers; it does nothing.
    final class DefaultImpls {
        @Nullable
        public static Object refresh(@NotNull PlaybackState state, @NotNull Continuation<? super Unit> continuation) {
            // Returning Unit directly completes the call without suspending.
            return Unit.INSTANCE;
        }
    }
}
