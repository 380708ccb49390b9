/*
 * Abstract view model that serves as the capture EventStore over CaptureEvent, CaptureSideEffect
 * and GartaNiaState.
 */
package app.capture;

import app.mvi.EventStore;

import kotlinx.coroutines.channels.Channel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class BaseStateViewModel extends ViewModel implements EventStore<CaptureEvent, CaptureSideEffect, GartaNiaState> {

    @NotNull
    public Channel<CaptureSideEffect> stateFlow() {
        // Channel creation is delegated to EventStore.EventChannels, with this view model passed
        // as the store.
        return EventStore.EventChannels.createEffectChannel(this);
    }

    public static final int $stable = 0;
}
