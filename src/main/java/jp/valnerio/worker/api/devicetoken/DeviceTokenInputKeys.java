/*
 * Maps the single constant TOKEN to the string key "key.token", read through getKey().
 */
package jp.valnerio.worker.api.devicetoken;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceTokenInputKeys {
    TOKEN("key.token");

    /**
     * Created once at class initialization from values(); getEntries() hands back this same list
     * every time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    DeviceTokenInputKeys(String key){
        this.key = key;
    }

    @NotNull
    public static EnumEntries<DeviceTokenInputKeys> getEntries(){
        return $ENTRIES;
    }

    @NotNull
    public final String getKey(){
        return key;
    }


}
