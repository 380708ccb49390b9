/*
 * Contract that turns each action into a new state plus an effect, exposing state as LiveData and
 * effects as a Flow.
 */
package app.mvi;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface Reducer<STATE, EFFECT, ACTION> {
    STATE getCurrentState();

    @Nullable
    Object handleAction(ACTION action, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    StateEffect<STATE, EFFECT> reduce(STATE state, ACTION action);

    @NotNull
    LiveData<STATE> getState();

    @NotNull
    Flow<EFFECT> getEffects();
}
