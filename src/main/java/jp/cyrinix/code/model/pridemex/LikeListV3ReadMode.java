/*
 * Three read filters for a like list; getEntries returns the EnumEntries list made once from
 * values(), keeping READ, UNREAD, IGNORE order.
 */
package jp.cyrinix.code.model.pridemex;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LikeListV3ReadMode {
    READ,
    UNREAD,
    IGNORE;

    @NotNull
    private static final EnumEntries<LikeListV3ReadMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LikeListV3ReadMode> getEntries() {
        return ENTRIES;
    }
}
