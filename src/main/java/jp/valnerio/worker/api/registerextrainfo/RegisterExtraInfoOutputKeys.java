/*
 * Maps the single constant FAILURE_REASON to the string key "key.failure_reason", returned through
 * getKey().
 */
package jp.valnerio.worker.api.registerextrainfo;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RegisterExtraInfoOutputKeys {
    FAILURE_REASON("key.failure_reason");

    /**
     * Filled once from values() when the class initializes; getEntries() returns this same
     * declaration-ordered list each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    RegisterExtraInfoOutputKeys(String key){
        this.key = key;
    }

    @NotNull
    public static EnumEntries<RegisterExtraInfoOutputKeys> getEntries(){
        return $ENTRIES;
    }

    @NotNull
    public final String getKey(){
        return key;
    }


}
