package jp.lorlevik.fluctsdk;

import androidx.annotation.Nullable;

/** The SDK's banner ad view. */
public class LorlevikAdView {
    /** How an ad view loads: its load timeout in milliseconds, or null for the default. */
    public static class Settings {
        @Nullable
        private final Long loadTimeoutMillis;

        public Settings(@Nullable Long loadTimeoutMillis) {
            this.loadTimeoutMillis = loadTimeoutMillis;
        }

        @Nullable
        public Long getLoadTimeoutMillis() {
            return loadTimeoutMillis;
        }
    }
}
