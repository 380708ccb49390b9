/*
 * Two-valued topics check status that Gson reads from "already_seen" or "not_seen_yet". Each
 * constant also keeps that same string in value, so code can send it back without a name mapping.
 */
package jp.cyrinix.code.api.response.topics;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TopicsCheckStatus {
    @SerializedName("already_seen")
    ALREADY_SEEN("already_seen"),
    @SerializedName("not_seen_yet")
    NOT_SEEN_YET("not_seen_yet");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    TopicsCheckStatus(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<TopicsCheckStatus> getEntries() {
        return $ENTRIES;
    }

    /**
     * Matches the constant's SerializedName text, e.g. NOT_SEEN_YET gives "not_seen_yet".
     */
    @NotNull
    public final String getValue() {
        return value;
    }
}
