/*
 * Four review kinds with no attached data; getEntries returns them in declaration order from one
 * list built at class load.
 */
package jp.cyrinix.code.model.review;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReviewKind {
    REVIEW,
    PHOTO,
    PACKAGE,
    USE;

    @NotNull
    private static final EnumEntries<ReviewKind> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ReviewKind> getEntries() {
        return ENTRIES;
    }
}
