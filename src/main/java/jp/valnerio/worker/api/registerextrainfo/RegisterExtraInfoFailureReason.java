/*
 * Lists five failure reasons, each mapped to a lowercase string code such as "no_api_key". Unlike
 * the key enums beside it, these strings carry no "key." prefix.
 */
package jp.valnerio.worker.api.registerextrainfo;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RegisterExtraInfoFailureReason {
    NO_API_KEY("no_api_key"),
    NOT_AUTHORIZED("not_authorized"),
    NO_USER_ID("no_user_id"),
    EMPTY_EXTRA("empty_extra"),
    EMPTY_RESPONSE("empty_response");

    /**
     * Holds all five reasons in declaration order, from NO_API_KEY first to EMPTY_RESPONSE last,
     * built once at class initialization.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    RegisterExtraInfoFailureReason(String key){
        this.key = key;
    }

    @NotNull
    public static EnumEntries<RegisterExtraInfoFailureReason> getEntries(){
        return $ENTRIES;
    }

    /**
     * Returns the code fixed at construction, so NOT_AUTHORIZED always yields "not_authorized".
     */
    @NotNull
    public final String getKey(){
        return key;
    }



}
