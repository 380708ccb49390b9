/*
 * Same two constant names as PointLogTypeEnum but a separate type, so a value of one cannot be
 * passed where the other is expected.
 */
package jp.cyrinix.code.model.pointlog;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PointLogValueType {
    TAMARU_POINT,
    CODE_COIN;

    @NotNull
    private static final EnumEntries<PointLogValueType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PointLogValueType> getEntries() {
        return ENTRIES;
    }
}
