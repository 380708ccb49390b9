/*
 * Quest task types, each holding a fixed lowercase string from its constructor; getCompareName
 * returns it, for example EXT_LINK gives "ext_link".
 */
package jp.cyrinix.code.model.quest;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum QuestTaskTypeEnum {
    PURCHASE("purchase"),
    ENQUETE("enquete"),
    EXT_LINK("ext_link");

    /**
     * Final and set once per constant, so the three strings stay fixed for the life of the
     * process.
     */
    @NotNull
    private final String compareName;
    @NotNull
    private static final EnumEntries<QuestTaskTypeEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    private QuestTaskTypeEnum(String compareName) {
        this.compareName = compareName;
    }

    @NotNull
    public final String getCompareName() {
        return this.compareName;
    }

    @NotNull
    public static EnumEntries<QuestTaskTypeEnum> getEntries() {
        return ENTRIES;
    }
}
