/*
 * Output data key for content lookups, holding the failure reason key only.
 */
package jp.valnerio.worker.api.contentinfo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * コンテンツに関するアウトプットデータ キー定義.
 * @param key データキー
 */
// MARK: - パラメータリスト
public enum ContentInfoOutputKeys {
    /**
     * Matches the other output enums' failure reason string, so getKey returns the same text as
     * they do.
     */
    FAILURE_REASON("key.failure_reason");
    private static final EnumEntries<ContentInfoOutputKeys> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    ContentInfoOutputKeys(String key) { this.key = key; }
    @NotNull
    public static EnumEntries<ContentInfoOutputKeys> getEntries() { return $ENTRIES; }
    @NotNull
    public final String getKey() { return key; }
}
