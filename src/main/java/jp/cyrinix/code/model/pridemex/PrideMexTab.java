/*
 * Two tabs, each carrying a fixed int from its constructor; ALL has 1 and UNREVIEWED has 2, so
 * getValue differs from the ordinals, which are 0 and 1.
 */
package jp.cyrinix.code.model.pridemex;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PrideMexTab {
    ALL(1),
    UNREVIEWED(2);

    private final int value;
    @NotNull
    private static final EnumEntries<PrideMexTab> ENTRIES = EnumEntriesKt.enumEntries(values());

    private PrideMexTab(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<PrideMexTab> getEntries() {
        return ENTRIES;
    }
}
