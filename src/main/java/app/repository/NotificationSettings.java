package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Mail, notifications and sound each have separate enable and disable calls. Vibration has a fetch
 * and a stream but no setter.
 */
public interface NotificationSettings {
    Object disableMail(@NotNull Continuation<? super Unit> continuation);
    Object disableNotifications(@NotNull Continuation<? super Unit> continuation);
    Object disableSound(@NotNull Continuation<? super Unit> continuation);
    Object enableMail(@NotNull Continuation<? super Unit> continuation);
    Object enableNotifications(@NotNull Continuation<? super Unit> continuation);
    Object enableSound(@NotNull Continuation<? super Unit> continuation);

    /**
     * One-shot reads arrive boxed as Boolean, while the observe methods stream changes.
     */
    Object fetchNotificationEnabled(@NotNull Continuation<? super Boolean> continuation);
    Object fetchVibrationEnabled(@NotNull Continuation<? super Boolean> continuation);

    @NotNull
    Mh.h_2<Boolean> observeMailEnabled();

    @NotNull
    Mh.h_2<Boolean> observeNotificationEnabled();

    @NotNull
    Mh.h_2<Boolean> observeSoundEnabled();

    @NotNull
    Mh.h_2<Boolean> observeVibrationEnabled();
}
