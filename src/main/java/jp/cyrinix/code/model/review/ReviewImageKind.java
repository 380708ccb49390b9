/*
 * Review image kinds with fixed int codes, PACKAGE 2 and USE 1; getKind returns that code, which
 * runs opposite to the ordinals 0 and 1.
 */
package jp.cyrinix.code.model.review;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReviewImageKind {
    PACKAGE(2),
    USE(1);

    private final int kind;
    @NotNull
    private static final EnumEntries<ReviewImageKind> ENTRIES = EnumEntriesKt.enumEntries(values());

    private ReviewImageKind(int kind) {
        this.kind = kind;
    }

    public final int getKind() {
        return this.kind;
    }

    @NotNull
    public static EnumEntries<ReviewImageKind> getEntries() {
        return ENTRIES;
    }
}
