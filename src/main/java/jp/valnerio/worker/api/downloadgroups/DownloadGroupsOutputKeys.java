/*
 * Maps the single constant FAILURE_REASON to the string key "key.failure_reason", exposed through
 * getKey().
 */
package jp.valnerio.worker.api.downloadgroups;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DownloadGroupsOutputKeys {
    FAILURE_REASON("key.failure_reason");

    /**
     * Computed once from values() when the class initializes; getEntries() returns this one list,
     * in declaration order, on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    DownloadGroupsOutputKeys(String key){
        this.key = key;
    }

    @NotNull
    public static EnumEntries<DownloadGroupsOutputKeys> getEntries(){
        return $ENTRIES;
    }

    @NotNull
    public final String getKey(){
        return key;
    }
}
