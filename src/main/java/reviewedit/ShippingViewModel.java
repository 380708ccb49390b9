package reviewedit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.viewmodel.error.ErrorHandler;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/** The review edit screen's view model: its state, error handler, close effects and events. */
public abstract class ShippingViewModel extends ViewModel {
    @NotNull
    public abstract LiveData<ReviewEditV2State> getState();

    @NotNull
    public abstract ErrorHandler getErrorHandler();

    @NotNull
    public abstract ReviewEditV2State getCurrentState();

    @NotNull
    public abstract Flow<CloseAction> observeEffects();

    public abstract void event(@NotNull ReviewEditEvent event);

    /** An unlimited channel, so sending an effect never suspends. */
    @NotNull
    protected final <T> Channel<T> createEffects() {
        return kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    }
}
