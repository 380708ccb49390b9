/*
 * Base ViewModel that implements EventStore over ViewEvent, Object and DefaultState. Its
 * stateFlow() returns the Channel that EventStore.EventChannels.createEffectChannel builds for
 * this instance.
 */
package ui.viewmodel;

import app.mvi.EventStore;

import kotlinx.coroutines.channels.Channel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * ビューモデルベース
 */
@StabilityInferred(parameters = 0)
public abstract class ViewModelBase extends ViewModel implements EventStore<ViewEvent, Object, DefaultState> {
    public static final int $stable = 0;

    @NotNull
    public Channel<Object> stateFlow() {
        return EventStore.EventChannels.createEffectChannel(this);
    }
}
