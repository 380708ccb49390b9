/*
 * Maps SUCCESS_BEACON_ID to "key.success_beacon_id" and FAILURE_REASON to "key.failure_reason";
 * getKey() returns the string.
 */
package jp.valnerio.worker.api.wildcardbeacon;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WildcardBeaconOutputKeys {
    SUCCESS_BEACON_ID("key.success_beacon_id"),
    FAILURE_REASON("key.failure_reason");

    /**
     * Built once from values() at class initialization, so getEntries() lists SUCCESS_BEACON_ID
     * then FAILURE_REASON on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    WildcardBeaconOutputKeys(String key){
        this.key = key;
    }

    @NotNull
    public static EnumEntries<WildcardBeaconOutputKeys> getEntries(){
        return $ENTRIES;
    }

    @NotNull
    public final String getKey(){
        return key;
    }


}
