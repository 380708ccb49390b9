/*
 * Single-constant enum naming a notification target; ENTRIES is built once from values() and
 * getEntries returns that same shared list on every call.
 */
package jp.cyrinix.code.model.notification;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationDestination {
    MOVEMENT_BOTTLE;

    @NotNull
    private static final EnumEntries<NotificationDestination> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NotificationDestination> getEntries() {
        return ENTRIES;
    }
}
