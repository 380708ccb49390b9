/*
 * Notification, sound and mail are each switched by a pair of suspend enable and disable calls;
 * current states come as Boolean Flows or, for notification and vibration, as one-shot suspend
 * reads.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationSettings {
    Object disableMail(@NotNull Continuation<? super Unit> continuation);
    Object disableNotifications(@NotNull Continuation<? super Unit> continuation);
    Object disableSound(@NotNull Continuation<? super Unit> continuation);
    Object enableMail(@NotNull Continuation<? super Unit> continuation);
    Object enableNotifications(@NotNull Continuation<? super Unit> continuation);
    Object enableSound(@NotNull Continuation<? super Unit> continuation);

    /**
     * One-shot reads exist only for notification and vibration; vibration has no enable or disable
     * call here, and mail and sound can only be observed.
     */
    Object fetchNotificationEnabled(@NotNull Continuation<? super Boolean> continuation);
    Object fetchVibrationEnabled(@NotNull Continuation<? super Boolean> continuation);

    @NotNull
    kotlinx.coroutines.flow.Flow<Boolean> observeMailEnabled();

    @NotNull
    kotlinx.coroutines.flow.Flow<Boolean> observeNotificationEnabled();

    @NotNull
    kotlinx.coroutines.flow.Flow<Boolean> observeSoundEnabled();

    @NotNull
    kotlinx.coroutines.flow.Flow<Boolean> observeVibrationEnabled();
}
