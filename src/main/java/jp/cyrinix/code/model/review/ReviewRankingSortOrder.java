/*
 * Two ranking sort orders, by purchase or by review; getEntries returns the list built once from
 * values() at class load.
 */
package jp.cyrinix.code.model.review;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReviewRankingSortOrder {
    BY_PURCHASE,
    BY_REVIEW;

    @NotNull
    private static final EnumEntries<ReviewRankingSortOrder> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ReviewRankingSortOrder> getEntries() {
        return ENTRIES;
    }
}
