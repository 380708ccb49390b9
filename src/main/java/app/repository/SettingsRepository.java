/*
 * Suspend-style settings calls: setters for the notification and vibration switches that take the
 * new boolean, and a reset; all of them complete with Unit.
 */
package app.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SettingsRepository {
    Object resetSettings(@NotNull Continuation<? super Unit> continuation);
    Object setNotificationEnabled(boolean enabled, @NotNull Continuation<? super Unit> continuation);
    Object setVibrationEnabled(boolean enabled, @NotNull Continuation<? super Unit> continuation);
}
