/*
 * Maps each beacon input parameter to its data key string: the detected beacon id and a
 * force-update entry.
 */
package jp.valnerio.worker.api.beacon;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * イベント登録のインプットキー定義.
 * @param key データキー
 */
// MARK: - パラメータリスト
public enum BeaconInputKeys {
    DETECTED_BEACON_ID("key.detected_beacon_id"),
    FORCE_UPDATE("key.force_update");
    /**
     * Built once when the class loads, so getEntries lists DETECTED_BEACON_ID then FORCE_UPDATE in
     * declaration order.
     */
    private static final EnumEntries<BeaconInputKeys> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    BeaconInputKeys(String key) { this.key = key; }
    @NotNull
    public static EnumEntries<BeaconInputKeys> getEntries() { return $ENTRIES; }
    @NotNull
    public final String getKey() { return key; }
}
