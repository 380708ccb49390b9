/*
 * Rejudge request kinds, each paired with a fixed parameter string that getParamString returns;
 * the strings differ from the names, so PURCHASE_ITEM yields "item" and QUEST_CLEAR yields
 * "player".
 */
package jp.cyrinix.code.model.rejudge;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PointRejudgeRequestKindEnum {
    PURCHASE_ITEM("item"),
    QUEST_CLEAR("player");

    /**
     * Final, set once in the constructor; renaming a constant leaves this string unchanged.
     */
    @NotNull
    private final String paramString;
    @NotNull
    private static final EnumEntries<PointRejudgeRequestKindEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    private PointRejudgeRequestKindEnum(String paramString) {
        this.paramString = paramString;
    }

    @NotNull
    public final String getParamString() {
        return this.paramString;
    }

    @NotNull
    public static EnumEntries<PointRejudgeRequestKindEnum> getEntries() {
        return ENTRIES;
    }
}
