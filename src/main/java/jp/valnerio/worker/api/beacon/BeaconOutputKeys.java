/*
 * Output data key for beacon work, with one constant that names the failure reason.
 */
package jp.valnerio.worker.api.beacon;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * ビーコンのアウトプットデータキー定義.
 * @param key データキー
 */
// MARK: - パラメータリスト
public enum BeaconOutputKeys {
    /**
     * The key string equals the FAILURE_REASON keys of the other output enums here, so getKey
     * returns equal strings for all of them.
     */
    FAILURE_REASON("key.failure_reason");
    private static final EnumEntries<BeaconOutputKeys> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    BeaconOutputKeys(String key) { this.key = key; }
    @NotNull
    public static EnumEntries<BeaconOutputKeys> getEntries() { return $ENTRIES; }
    @NotNull
    public final String getKey() { return key; }
}
