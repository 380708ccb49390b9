/*
 * Output data key for conditional content, with one constant for the failure reason read through
 * getKey.
 */
package jp.valnerio.worker.api.conditionalcontent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 条件付きコンテンツのアウトプットデータキー定義.
 * @param key データキー
 */
// MARK: - パラメータリスト
public enum ConditionalContentOutputKeys {
    /**
     * Shares its key string with the other output enums, so code that compares key strings cannot
     * tell these constants apart.
     */
    FAILURE_REASON("key.failure_reason");

    private static final EnumEntries<ConditionalContentOutputKeys> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    ConditionalContentOutputKeys(String key) { this.key = key; }
    @NotNull
    public static EnumEntries<ConditionalContentOutputKeys> getEntries() { return $ENTRIES; }
    @NotNull
    public final String getKey() { return key; }
}
