package jp.lorlevik.fluctsdk.shared.omsdk;

/** Why an ad verification script was not run; the code fills the [REASON] macro. */
public enum AdVerificationErrorReason {
    ERROR_DURING_RESOURCE_LOAD(2);

    public final int code;

    AdVerificationErrorReason(int code) {
        this.code = code;
    }
}
