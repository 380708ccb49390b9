package lorvadex;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.viewmodel.error.ErrorHandler;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * View model of the chain-store quest list: the implementation supplies state, effects, the error
 * helper and event handling; the screen reads them under the names below.
 */
public abstract class LorvaDexViewModel extends ViewModel {
    @NotNull
    public abstract Flow<LorvaDexEffect> getEffectFlow();

    @NotNull
    public abstract LiveData<LorvaDexState> getState();

    @NotNull
    public abstract ErrorHandler getErrorHelper();

    @NotNull
    public abstract LorvaDexState getCurrentState();

    public abstract void onEvent(@NotNull LorvaDexEvent event);

    /** The state the screen shows before the first value arrives. */
    @NotNull
    public LorvaDexState getInitialState() {
        return getCurrentState();
    }

    @NotNull
    public Flow<LorvaDexEffect> getEffect() {
        return getEffectFlow();
    }

    @NotNull
    public ErrorHandler getApiError() {
        return getErrorHelper();
    }

    /** An unlimited buffer, so sending an effect never suspends and none is dropped. */
    @NotNull
    protected <T> Channel<T> createEffectChannel() {
        return ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
    }
}
