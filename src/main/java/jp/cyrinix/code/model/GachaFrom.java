/*
 * Six constants, SEARCH_RESULT through LINK; getEntries returns them in declaration order from a
 * list built once from values().
 */
package jp.cyrinix.code.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GachaFrom {
    SEARCH_RESULT,
    REVIEW_LIST,
    RANKING,
    SHOP_PRICE,
    TOWN_PRICE,
    LINK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GachaFrom> getEntries() {
        return $ENTRIES;
    }
}
