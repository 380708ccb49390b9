/*
 * Keeps state in a MutableLiveData that is created lazily and seeded from getCurrentState, and
 * exposes it read-only through state. dispatch replaces the held value with what reduce returns
 * for the current value and the action.
 */
package app.mvi;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public abstract class BaseStore<STATE, ACTION> implements Store<STATE, ACTION> {

    @NotNull
    public final Lazy stateHolder;

    @NotNull
    public final LiveData<STATE> state;

    public BaseStore() {
        this.stateHolder = LazyKt.lazy(() -> {
            return new MutableLiveData<STATE>(getCurrentState());
        });
        // Forces the lazy holder here, so getCurrentState is called during this constructor,
        // before any subclass constructor body runs.
        this.state = getMutableState();
    }

    public final MutableLiveData<STATE> getMutableState() {
        return (MutableLiveData) this.stateHolder.getValue();
    }

    @NotNull
    @Override
    public LiveData<STATE> getState() {
        return state;
    }

    @Override
    public void dispatch(ACTION action) {
        STATE currentState = getState().getValue();
        // With no value held, the action is dropped; setValue must run on the main thread.
        if (currentState != null) {
            getMutableState().setValue(reduce(currentState, action));
        }
    }
}
