/*
 * Maps the single constant FAILURE_REASON to the string key "key.failure_reason", read via
 * getKey().
 */
package jp.valnerio.worker.api.log;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SendLogOutputKeys {
    FAILURE_REASON("key.failure_reason");

    /**
     * Created once from values() at class initialization; each getEntries() call returns this list
     * in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    SendLogOutputKeys(String key){
        this.key = key;
    }

    @NotNull
    public static EnumEntries<SendLogOutputKeys> getEntries(){
        return $ENTRIES;
    }

    @NotNull
    public final String getKey(){
        return key;
    }
}
