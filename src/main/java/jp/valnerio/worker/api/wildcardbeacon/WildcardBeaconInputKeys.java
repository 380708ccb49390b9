/*
 * Maps twelve constants to string keys formed as "key." plus the lowercase constant name. For
 * example, ACCURACY_HORIZONTAL becomes "key.accuracy_horizontal" and TIMELAG becomes
 * "key.timelag".
 */
package jp.valnerio.worker.api.wildcardbeacon;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WildcardBeaconInputKeys {
    UUID("key.uuid"),
    MAJOR("key.major"),
    MINOR("key.minor"),
    RSSI("key.rssi"),
    LATITUDE("key.latitude"),
    LONGITUDE("key.longitude"),
    ALTITUDE("key.altitude"),
    ADDRESS("key.address"),
    ACCURACY_HORIZONTAL("key.accuracy_horizontal"),
    ACCURACY_ALTITUDE("key.accuracy_altitude"),
    TIMELAG("key.timelag"),
    DETECTED_DISTANCE("key.detected_distance");

    /**
     * Holds all twelve constants in declaration order, from UUID first to DETECTED_DISTANCE last,
     * built once at class initialization.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    WildcardBeaconInputKeys(String key){
        this.key = key;
    }

    @NotNull
    public static EnumEntries<WildcardBeaconInputKeys> getEntries(){
        return $ENTRIES;
    }

    @NotNull
    public final String getKey(){
        return key;
    }


}
