package app.screens;

import app.mvi.EventStore;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

import app.effects.EffectChannel;
import app.viewmodel.error.ErrorHandler;

@StabilityInferred(parameters = 0)
public abstract class BaseViewModel extends ViewModel implements EventStore<WebPageEvent, WebPageEffect, WebPageUiState> {
    public static final int stabilityFlag = 0;

    /**
     * Subclasses must return a non-null ErrorHandler here.
     */
    @NotNull
    public abstract ErrorHandler createInitialState();

    /**
     * Calls the EventStore helper on every access, passing this store; any reuse of the channel
     * depends on that helper.
     */
    @Override
    @NotNull
    public EffectChannel<WebPageEffect> getEffects() {
        return EventStore.EventChannels.createEffectChannel(this);
    }
}
