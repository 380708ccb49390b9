/*
 * Maps the result code of a failed ad page to the SDK's public error code. fromCode scans the
 * constants in declaration order and falls back to UNKNOWN, and toErrorCode reads the paired
 * value.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import androidx.annotation.Nullable;

import jp.lorlevik.fluctsdk.LorlevikErrorCode;

/** The result code a failed ad page reports (lorlevik://failed?code=CODE). */
public enum LoadFailure {
    NO_ADS("no_ads", LorlevikErrorCode.NO_ADS),
    BAD_REQUEST("bad_request", LorlevikErrorCode.BAD_REQUEST),
    SERVER_ERROR("server_error", LorlevikErrorCode.SERVER_ERROR),
    UNKNOWN("unknown", LorlevikErrorCode.UNKNOWN);

    private final String code;
    private final LorlevikErrorCode errorCode;

    LoadFailure(String code, LorlevikErrorCode errorCode) {
        this.code = code;
        this.errorCode = errorCode;
    }

    /** An unknown or missing code counts as UNKNOWN. */
    public static LoadFailure fromCode(@Nullable String code) {
        for (LoadFailure failure : values()) {
            // failure.code is never null, so a null code is compared without error, matches
            // nothing and ends as UNKNOWN.
            if (failure.code.equals(code)) {
                return failure;
            }
        }
        return UNKNOWN;
    }

    public static LorlevikErrorCode toErrorCode(LoadFailure failure) {
        return failure.errorCode;
    }
}
