/*
 * Input data keys for conditional content: a position as latitude and longitude plus a time-lag
 * entry, each mapped to its own key string.
 */
package jp.valnerio.worker.api.conditionalcontent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * イベント登録のインプットキー定義.
 * @param key データキー
 */
// MARK: - パラメータリスト
public enum ConditionalContentInputKeys {
    LATITUDE("key.latitude"),
    LONGITUDE("key.longitude"),
    /**
     * The semicolon ends the constant list; any new key goes before it with a comma, and
     * getEntries picks it up in declaration order.
     */
    TIMELAG("key.timelag");

    private static final EnumEntries<ConditionalContentInputKeys> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    ConditionalContentInputKeys(String key) { this.key = key; }
    @NotNull
    public static EnumEntries<ConditionalContentInputKeys> getEntries() { return $ENTRIES; }
    @NotNull
    public final String getKey() { return key; }

}
