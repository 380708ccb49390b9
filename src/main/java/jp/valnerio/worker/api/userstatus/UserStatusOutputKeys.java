/*
 * Maps the single constant FAILURE_REASON to the string key "key.failure_reason", which getKey()
 * exposes.
 */
package jp.valnerio.worker.api.userstatus;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserStatusOutputKeys {
    FAILURE_REASON("key.failure_reason");

    /**
     * Built once from values() at class initialization, so each getEntries() call returns this
     * same ordered list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    UserStatusOutputKeys(String key){
        this.key = key;
    }

    @NotNull
    public static EnumEntries<UserStatusOutputKeys> getEntries(){
        return $ENTRIES;
    }

    @NotNull
    public final String getKey(){
        return key;
    }
}
