/*
 * Contract for a store that takes events, exposes state as LiveData and emits one-off effects as a
 * Flow.
 */
package app.mvi;

import androidx.lifecycle.LiveData;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface EventStore<EVENT, EFFECT, STATE> {
    STATE getCurrentState();

    void sendEvent(EVENT event);

    @NotNull
    LiveData<STATE> getState();

    @NotNull
    Flow<EFFECT> getEffects();

    public static final class EventChannels {
        @NotNull
        public static <EVENT, EFFECT, STATE> Channel<EFFECT> createEffectChannel(@NotNull EventStore<EVENT, EFFECT, STATE> store) {
            // The store argument is not read, and each call returns a new channel.
            // Integer.MAX_VALUE is the unlimited capacity in kotlinx.coroutines, so send never
            // waits despite SUSPEND.
            return ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        }
    }
}
