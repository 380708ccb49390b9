/*
 * Maps the single constant FAILURE_REASON to the string key "key.failure_reason", which callers
 * read through getKey().
 */
package jp.valnerio.worker.api.contentsendlimit;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentSendLimitOutputKeys {
    FAILURE_REASON("key.failure_reason");

    /**
     * Built once from values() when the class initializes, so getEntries() returns the same list,
     * in declaration order, on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    ContentSendLimitOutputKeys(String key){
        this.key = key;
    }

    @NotNull
    public static EnumEntries<ContentSendLimitOutputKeys> getEntries(){
        return $ENTRIES;
    }

    @NotNull
    public final String getKey(){
        return key;
    }


}
