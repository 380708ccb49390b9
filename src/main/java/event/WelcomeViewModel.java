/*
 * Holds a LiveData state that starts at WelcomeState.INSTANCE and is not changed in this class,
 * plus a stream of ActivityResultEvent effects. emitNext and emitPrevious each publish one fixed
 * singleton event to that stream, and getEffects exposes the stream as an EventSource.
 */
package event;

import app.mvi.EffectSource;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ui.viewmodel2.EventSource;
import ui.viewmodel2.OneShotLiveData;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class WelcomeViewModel extends ViewModel implements EffectSource<WelcomeState, ActivityResultEvent> {
    @NotNull
    public final OneShotLiveData<ActivityResultEvent> actions = new OneShotLiveData<>();
    @NotNull
    public final MutableLiveData<WelcomeState> state = new MutableLiveData<>(WelcomeState.INSTANCE);

    @Override
    @NotNull
    public MutableLiveData<WelcomeState> getState() {
        return this.state;
    }

    @Override
    @NotNull
    public EventSource<ActivityResultEvent> getEffects() {
        // Returns the same object as the public actions field, so anything published through
        // either reaches the same observers.
        return this.actions;
    }

    public final void emitNext() {
        this.actions.publish(ActivityResultEvent.SybeTraResult.INSTANCE);
    }

    public final void emitPrevious() {
        this.actions.publish(ActivityResultEvent.PreCameraResult.INSTANCE);
    }
}
