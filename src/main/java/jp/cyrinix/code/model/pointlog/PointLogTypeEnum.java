/*
 * Two point-log kinds; getEntries returns one EnumEntries list, built from values() at class load,
 * listing them in declaration order.
 */
package jp.cyrinix.code.model.pointlog;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PointLogTypeEnum {
    TAMARU_POINT,
    CODE_COIN;

    @NotNull
    private static final EnumEntries<PointLogTypeEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PointLogTypeEnum> getEntries() {
        return ENTRIES;
    }
}
