/*
 * Two-valued result of an agreement check, with Gson reading the strings "ok" and "ng" into OK and
 * NG.
 */
package jp.cyrinix.code.api.response.term;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CheckAgreementResult {
    @SerializedName("ok")
    OK,
    @SerializedName("ng")
    NG;

    /**
     * Built once from values(), so getEntries returns the same list, in declaration order, on
     * every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CheckAgreementResult> getEntries() {
        return $ENTRIES;
    }
}
