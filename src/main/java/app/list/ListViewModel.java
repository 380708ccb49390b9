/*
 * Abstract Android ViewModel base acting as an EventStore over ViewEvent, ViewEffect and
 * PointExchangeTeldeDorState. getStateFlow returns the channel
 * EventStore.EventChannels.createEffectChannel builds for this instance, and subclasses must
 * supply createUseCases.
 */
package app.list;

import app.mvi.EventStore;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.channels.Channel;

import app.viewmodel.error.ErrorHandler;

@StabilityInferred(parameters = 0)
public abstract class ListViewModel extends ViewModel implements
        EventStore<ViewEvent, ViewEffect, PointExchangeTeldeDorState> {

    public static final int stable = 0;

    @NotNull
    public Channel<ViewEffect> getStateFlow() {
        return EventStore.EventChannels.createEffectChannel(this);
    }

    @NotNull
    public abstract ErrorHandler createUseCases();
}
