/*
 * Contract for a store that holds state as LiveData and reduces dispatched actions into it.
 */
package app.mvi;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

public interface Store<STATE, ACTION> {
    STATE getCurrentState();

    @NotNull
    LiveData<STATE> getState();

    void dispatch(ACTION action);

    /**
     * BaseStore calls this only with a non-null current state and stores the result.
     */
    STATE reduce(STATE state, ACTION action);
}
