package jp.lorlevik.fluctsdk;

/** Why an ad failed to load. */
public enum LorlevikErrorCode {
    NO_ADS,
    BAD_REQUEST,
    SERVER_ERROR,
    LOAD_FAILED,
    CONNECTION_TIMEOUT,
    UNKNOWN
}
