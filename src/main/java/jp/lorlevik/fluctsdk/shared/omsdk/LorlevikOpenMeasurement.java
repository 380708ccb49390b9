/*
 * Holds Open Measurement data for native ads. NativeAdSession pairs an AdSessionContext with the
 * tracking URLs to send when verification was not executed; both are fixed at construction and
 * returned as given.
 */
package jp.lorlevik.fluctsdk.shared.omsdk;

import androidx.annotation.NonNull;

import com.iab.omid.library.fluctjp.adsession.AdSessionContext;

import java.util.List;

/** The SDK's Open Measurement parts. */
public class LorlevikOpenMeasurement {
    /** A native ad's measurement context and the tracking URLs for verification not executed. */
    public static class NativeAdSession {
        @NonNull
        private final AdSessionContext adSessionContext;
        @NonNull
        private final List<String> verificationNotExecutedEvents;

        public NativeAdSession(@NonNull AdSessionContext adSessionContext, @NonNull List<String> verificationNotExecutedEvents) {
            this.adSessionContext = adSessionContext;
            this.verificationNotExecutedEvents = verificationNotExecutedEvents;
        }

        @NonNull
        public AdSessionContext getAdSessionContext() {
            return adSessionContext;
        }

        @NonNull
        public List<String> getVerificationNotExecutedEvents() {
            // The stored list itself is returned, so any change a caller makes to it is seen by
            // this session too.
            return verificationNotExecutedEvents;
        }
    }
}
