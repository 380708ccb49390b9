/*
 * Gives ViewModels the EventStore contract over Event, Effect and ExternalServicesV2State;
 * createEffectChannel hands this store to the EventStore helper, and subclasses may override it.
 */
package externalservices;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.Channel;

import app.mvi.EventStore;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class BaseViewModel extends ViewModel
        implements EventStore<Event, Effect, ExternalServicesV2State> {
    @NotNull
    public Channel<Effect> createEffectChannel() {
        return EventStore.EventChannels.createEffectChannel(this);
    }
}
