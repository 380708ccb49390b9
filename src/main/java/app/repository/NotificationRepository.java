package app.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import Mh.h_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Two streams plus three suspending calls; the suspending results come only through the
 * continuation.
 */
public interface NotificationRepository {
    @NotNull
    h_2<Boolean> observeNotificationsEnabled();
    Object syncNotifications(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    h_2<Integer> observeUnreadNotificationCount();
    Object clearNotifications(@NotNull Continuation<? super Unit> continuation);
    Object markNotificationsRead(@NotNull Continuation<? super Unit> continuation);
}
