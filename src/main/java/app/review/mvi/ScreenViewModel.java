/*
 * Abstract review-screen ViewModel that takes screen events, emits review effects over a channel
 * and exposes list state; each subclass must supply an error handler.
 */
package app.review.mvi;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.Channel;

import app.viewmodel.error.ErrorHandler;

import app.mvi.EventStore;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class ScreenViewModel extends ViewModel implements EventStore<ReviewScreenEvent, ReviewEffect, ReviewListState> {
    public static final int stable = 0;

    @NotNull
    public abstract ErrorHandler getErrorHandler();

    @NotNull
    public Channel<ReviewEffect> createEffectChannel() {
        // Delegates to the shared EventStore helper and passes this instance to it.
        return EventStore.EventChannels.createEffectChannel(this);
    }
}
