/*
 * Four detail states for a rejected point log, in declaration order; ENTRIES wraps values() once
 * when the class loads and getEntries returns it unchanged.
 */
package jp.cyrinix.code.model.pointlog;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PointLogRejectedDetailTypeEnum {
    REJUDGEABLE,
    REMOVED_BY_USER,
    ON_REJUDGING,
    REJUDGE_UNAPPROVED;

    @NotNull
    private static final EnumEntries<PointLogRejectedDetailTypeEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PointLogRejectedDetailTypeEnum> getEntries() {
        return ENTRIES;
    }
}
