package jp.lorlevik.fluctsdk.internal.obfuscated;

import androidx.annotation.Nullable;

/** The ad page's own calls (lorlevik://HOST): it loaded an ad or failed to. */
public enum InternalEvent {
    SUCCEEDED("succeeded"),
    FAILED("failed");

    private final String host;

    InternalEvent(String host) {
        this.host = host;
    }

    @Nullable
    public static InternalEvent fromHost(@Nullable String host) {
        for (InternalEvent event : values()) {
            if (event.host.equals(host)) {
                return event;
            }
        }
        return null;
    }
}
