/*
 * Maps EXTRA1 to "key.extra1" and EXTRA2 to "key.extra2"; getKey() returns the string.
 */
package jp.valnerio.worker.api.registerextrainfo;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RegisterExtraInfoInputKeys {
    EXTRA1("key.extra1"),
    EXTRA2("key.extra2");

    /**
     * Built once from values() at class initialization, so getEntries() lists EXTRA1 then EXTRA2
     * on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    RegisterExtraInfoInputKeys(String key){
        this.key = key;
    }

    @NotNull
    public static EnumEntries<RegisterExtraInfoInputKeys> getEntries(){
        return $ENTRIES;
    }

    @NotNull
    public final String getKey(){
        return key;
    }


}
