/*
 * Input data keys for querying notified content: a send category, paging by page and page size, a
 * from/to range, a user id type and an extra entry.
 */
package jp.valnerio.worker.api.content;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 通知済みコンテンツのインプットデータキー定義.
 * @param key データキー
 */
// MARK: - パラメータリスト
public enum NotifiedContentInputKeys {
    SEND_CATEGORY("key.send_category"),
    /**
     * PAGE and PAGE_SIZE are separate keys, so each paging value is read or written under its own
     * string.
     */
    PAGE("key.page"),
    PAGE_SIZE("key.page_size"),
    FROM("key.from"),
    TO("key.to"),
    USER_ID_TYPE("key.user_id_type"),
    EXTRA("key.extra");

    /**
     * Lists all seven constants in declaration order, built once from values().
     */
    private static final EnumEntries<NotifiedContentInputKeys> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    NotifiedContentInputKeys(String key) { this.key = key; }
    @NotNull
    public static EnumEntries<NotifiedContentInputKeys> getEntries() { return $ENTRIES; }
    @NotNull
    public final String getKey() { return key; }
}
