package app.dramerix;

import effects.EffectChannel;

import app.mvi.EventStore;
import app.viewmodel.error.ErrorHandler;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * Base for this screen's view models. Subclasses must supply getReducer.
 */
@StabilityInferred(parameters = 1)
public abstract class BaseViewModel extends ViewModel implements EventStore<DrameRixEvent, DrameRixEffect, DrameRixState> {
	/**
	 * This is a compile-time constant inlined into callers, so changing it requires recompiling
	 * them.
	 */
	public static final int stateVersion = 0;

	@NotNull
	public  EffectChannel<DrameRixEffect> getState3() {
		return EventStore.EventChannels.createEffectChannel(this);
	}
	
	@NotNull
	public abstract ErrorHandler getReducer();
}
