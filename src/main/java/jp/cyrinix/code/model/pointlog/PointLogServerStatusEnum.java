/*
 * Four server-side statuses of a point log, UNKNOWN among them; getEntries returns the shared
 * EnumEntries list made from values() at class load.
 */
package jp.cyrinix.code.model.pointlog;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PointLogServerStatusEnum {
    APPROVED,
    REJECTED,
    PENDING,
    UNKNOWN;

    @NotNull
    private static final EnumEntries<PointLogServerStatusEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PointLogServerStatusEnum> getEntries() {
        return ENTRIES;
    }
}
