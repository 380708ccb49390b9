package inquiry;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.mvi.EventStore;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * View model of the notice shown before the inquiry form: the implementation supplies state,
 * events and event handling; the screen reads them under the names below.
 */
public abstract class BaseViewModel extends ViewModel implements EventStore<NoticeEvent, Object, NoticeState> {
    @NotNull
    @Override
    public abstract LiveData<NoticeState> getState();

    @Override
    public abstract NoticeState getCurrentState();

    @NotNull
    public abstract Flow<Object> getEvents();

    public abstract void onEvent(@NotNull NoticeEvent event);

    @NotNull
    @Override
    public Flow<Object> getEffects() {
        return getEvents();
    }

    @Override
    public void sendEvent(NoticeEvent event) {
        onEvent(event);
    }

    @NotNull
    public Flow<Object> events() {
        return getEvents();
    }

    public NoticeState initialState() {
        return getCurrentState();
    }

    /** An unlimited buffer, so sending an event never suspends and none is dropped. */
    @NotNull
    protected <T> Channel<T> createEffectChannel() {
        return ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
    }
}
