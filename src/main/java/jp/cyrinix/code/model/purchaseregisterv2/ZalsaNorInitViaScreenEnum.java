/*
 * Three screens, Barcode, Category and Edit, named in mixed case unlike the other enums here;
 * getEntries returns them in that order from one shared list.
 */
package jp.cyrinix.code.model.purchaseregisterv2;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ZalsaNorInitViaScreenEnum {
    Barcode,
    Category,
    Edit;

    @NotNull
    private static final EnumEntries<ZalsaNorInitViaScreenEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ZalsaNorInitViaScreenEnum> getEntries() {
        return ENTRIES;
    }
}
