/*
 * Maps the single constant FAILURE_REASON to the string key "key.failure_reason", returned by
 * getKey().
 */
package jp.valnerio.worker.api.image;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImageDownloadOutputKeys {
    FAILURE_REASON("key.failure_reason");

    /**
     * Built a single time from values() at class initialization, so getEntries() always yields
     * this same ordered list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    ImageDownloadOutputKeys(String key){
        this.key = key;
    }

    @NotNull
    public static EnumEntries<ImageDownloadOutputKeys> getEntries(){
        return $ENTRIES;
    }

    @NotNull
    public final String getKey(){
        return key;
    }
}
