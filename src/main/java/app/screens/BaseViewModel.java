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

    // One channel made by the EventStore helper, kept for the life of the view model, so
    // effects sent into it reach the screen that collects getEffects.
    private EffectChannel<WebPageEffect> effects;

    @Override
    @NotNull
    public EffectChannel<WebPageEffect> getEffects() {
        if (effects == null) {
            effects = new EffectChannel<>(EventStore.EventChannels.createEffectChannel(this));
        }
        return effects;
    }

    // The screen reads the error helper and the first state, and sends events under these names.
    @NotNull
    public ErrorHandler getApiError() {
        return createInitialState();
    }

    public WebPageUiState getInitialState() {
        return getCurrentState();
    }

    public void dispatch(@NotNull WebPageEvent event) {
        sendEvent(event);
    }
}
