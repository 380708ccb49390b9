// Stand-in for Google Mobile Ads (not wired here): an Ad Manager ad request; it keeps the custom
// targeting its builder was given.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private final Bundle customTargeting;

    private AdManagerAdRequest(Bundle customTargeting) { this.customTargeting = customTargeting; }

    public Bundle getCustomTargeting() { return customTargeting; }

    public static final class Builder extends AdRequest.Builder {
        private final Bundle customTargeting = new Bundle();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        @Override
        public AdManagerAdRequest build() { return new AdManagerAdRequest(new Bundle(customTargeting)); }
    }
}
