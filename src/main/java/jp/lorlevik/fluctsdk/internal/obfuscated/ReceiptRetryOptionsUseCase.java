package jp.lorlevik.fluctsdk.internal.obfuscated;

import androidx.annotation.NonNull;

/** An ad unit's settings as the ad server gave them: its id, type, whether it is on, and its mode. */
public class ReceiptRetryOptionsUseCase {
    @NonNull
    public final String id;
    @NonNull
    public final String type;
    public final boolean enabled;
    @NonNull
    public final String mode;

    public ReceiptRetryOptionsUseCase(@NonNull String id, @NonNull String type, boolean enabled, @NonNull String mode) {
        this.id = id;
        this.type = type;
        this.enabled = enabled;
        this.mode = mode;
    }
}
