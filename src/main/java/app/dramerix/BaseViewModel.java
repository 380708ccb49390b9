/*
 * Base for view models that joins the AndroidX ViewModel lifecycle to an EventStore of QuestEvent,
 * NavigationAction and DrameRixState. Subclasses supply the error handler and the event handling,
 * and the accessors here delegate to them.
 */
package app.dramerix;

import kotlinx.coroutines.channels.Channel;

import app.mvi.EventStore;
import app.viewmodel.error.ErrorHandler;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class BaseViewModel extends ViewModel implements EventStore<QuestEvent, NavigationAction, DrameRixState> {
	public static final int stateVersion = 0;

	@NotNull
	public  Channel<NavigationAction> createEffectChannel() {
		return EventStore.EventChannels.createEffectChannel(this);
	}
	
	@NotNull
	public abstract ErrorHandler getReducer();

	// The screen reads the error helper, the first state and sends events under these names.
	@NotNull
	public ErrorHandler getApiError() {
		return getReducer();
	}

	/**
	 * Delegates to getCurrentState instead of keeping a separate copy of a first state.
	 */
	public DrameRixState getInitialState() {
		return getCurrentState();
	}

	public abstract void handleEvent(@NotNull QuestEvent event);

	/**
	 * Forwards directly with no queueing, so handleEvent runs on the caller's thread before
	 * sendEvent returns.
	 */
	@Override
	public void sendEvent(QuestEvent event) {
		handleEvent(event);
	}
}
