/*
 * Expandable areas of a view, each with a fixed camelCase string from its constructor; getString
 * returns it, so CATEGORY_RANKING gives "categoryRanking" and SALE_PRICE gives "salePrice".
 */
package jp.cyrinix.code.model.review;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExpandViewAreaKind {
    PHOTO("photo"),
    REVIEW("review"),
    CATEGORY_RANKING("categoryRanking"),
    SALE_PRICE("salePrice");

    /**
     * Final and assigned once, independent of the constant name.
     */
    @NotNull
    private final String string;
    @NotNull
    private static final EnumEntries<ExpandViewAreaKind> ENTRIES = EnumEntriesKt.enumEntries(values());

    private ExpandViewAreaKind(String string) {
        this.string = string;
    }

    @NotNull
    public final String getString() {
        return this.string;
    }

    @NotNull
    public static EnumEntries<ExpandViewAreaKind> getEntries() {
        return ENTRIES;
    }
}
