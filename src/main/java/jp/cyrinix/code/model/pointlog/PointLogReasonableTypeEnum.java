/*
 * Five point-log reason kinds as a plain enum; getEntries hands back one EnumEntries list, built
 * from values() at class load, in declaration order.
 */
package jp.cyrinix.code.model.pointlog;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PointLogReasonableTypeEnum {
    D_POINT,
    AMAZON,
    PEX,
    WAON,
    DOT_MONEY;

    @NotNull
    private static final EnumEntries<PointLogReasonableTypeEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PointLogReasonableTypeEnum> getEntries() {
        return ENTRIES;
    }
}
