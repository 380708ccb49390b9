/*
 * Pairs observable state as LiveData with one-off effects delivered through an EventSource.
 */
package app.mvi;

import androidx.lifecycle.LiveData;

import ui.viewmodel2.EventSource;

import org.jetbrains.annotations.NotNull;

public interface EffectSource<State, Effect> {
    @NotNull
    LiveData<State> getState();

    @NotNull
    EventSource<Effect> getEffects();
}
