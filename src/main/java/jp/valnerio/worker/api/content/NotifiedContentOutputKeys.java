/*
 * Output data key for notified content, holding only the failure reason key.
 */
package jp.valnerio.worker.api.content;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 通知済みコンテンツのアウトプットデータキー定義.
 * @param key データキー
 */
// MARK: - パラメータリスト
public enum NotifiedContentOutputKeys {
    /**
     * Same key string as the other FAILURE_REASON constants, so getKey gives the same text here as
     * in each of those enums.
     */
    FAILURE_REASON("key.failure_reason");
    private static final EnumEntries<NotifiedContentOutputKeys> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    NotifiedContentOutputKeys(String key) { this.key = key; }
    @NotNull
    public static EnumEntries<NotifiedContentOutputKeys> getEntries() { return $ENTRIES; }
    @NotNull
    public final String getKey() { return key; }
}
