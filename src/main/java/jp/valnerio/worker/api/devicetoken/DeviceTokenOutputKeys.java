/*
 * Maps the single constant FAILURE_REASON to the string key "key.failure_reason", which getKey()
 * returns.
 */
package jp.valnerio.worker.api.devicetoken;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceTokenOutputKeys {
    FAILURE_REASON("key.failure_reason");

    /**
     * Filled once from values() at class initialization, so every getEntries() call returns this
     * same declaration-ordered list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    DeviceTokenOutputKeys(String key){
        this.key = key;
    }

    @NotNull
    public static EnumEntries<DeviceTokenOutputKeys> getEntries(){
        return $ENTRIES;
    }

    @NotNull
    public final String getKey(){
        return key;
    }


}
