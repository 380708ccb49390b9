/*
 * Notification state: a Flow of the enabled flag and one of the unread count, plus suspend-style
 * sync, clear and mark-read calls that finish through the Continuation.
 */
package app.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationRepository {
    @NotNull
    Flow<Boolean> observeNotificationsEnabled();
    Object syncNotifications(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<Integer> observeUnreadNotificationCount();
    Object clearNotifications(@NotNull Continuation<? super Unit> continuation);
    Object markNotificationsRead(@NotNull Continuation<? super Unit> continuation);
}
