/*
 * Input data key for content lookups, mapping the content id list parameter to its key string.
 */
package jp.valnerio.worker.api.contentinfo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * コンテンツに関するインプットデータ キー定義.
 * @param key データキー
 */
// MARK: - パラメータリスト
public enum ContentInfoInputKeys {
    /**
     * The constant name and key string differ in form, so read the key through getKey rather than
     * building it from name().
     */
    CONTENTIDS("key.content_ids");

    private static final EnumEntries<ContentInfoInputKeys> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;

    ContentInfoInputKeys(String key) { this.key = key; }
    @NotNull
    public static EnumEntries<ContentInfoInputKeys> getEntries() { return $ENTRIES; }
    @NotNull
    public final String getKey() { return key; }
}
