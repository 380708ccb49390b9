// Stand-in for the IAB Open Measurement SDK (partner build; not served by any registry): called members only.
package com.iab.omid.library.fluctjp.adsession;

import com.iab.omid.library.fluctjp.adsession.media.VastProperties;

/** The ad-level events of a session. */
public class AdEvents {
    public final AdSession adSession;
    public VastProperties loaded;
    public int impressions;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        return new AdEvents(adSession);
    }

    public void loaded(VastProperties properties) {
        loaded = properties;
    }

    public void impressionOccurred() {
        impressions++;
    }
}
