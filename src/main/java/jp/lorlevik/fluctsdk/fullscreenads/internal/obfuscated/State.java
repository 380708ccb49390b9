/*
 * Models a video measurement session as three immutable state objects, so a change of stage means
 * replacing the State, since none has setters. Only Active carries the OMID session, the event
 * objects and the timings, so code that needs them must first hold an Active state. toString gives
 * the bare stage name for logs.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated;

import androidx.annotation.NonNull;

import com.iab.omid.library.fluctjp.adsession.AdEvents;
import com.iab.omid.library.fluctjp.adsession.AdSession;
import com.iab.omid.library.fluctjp.adsession.media.MediaEvents;

import java.util.List;

/** Where a video measurement session stands: Ready, Active or Finished. */
public abstract class State {
    public static class Ready extends State {
        @Override
        public String toString() {
            return "Ready";
        }
    }

    /** A started session and the SDK objects it reports to. */
    public static class Active extends State {
        @NonNull
        public final AdSession adSession;
        /**
         * Kept with the session; its strings are not read in this class.
         */
        @NonNull
        public final List<String> verificationEvents;
        @NonNull
        public final AdEvents adEvents;
        @NonNull
        public final MediaEvents mediaEvents;
        /**
         * Both kept as floats; their units are set by whoever builds the state.
         */
        public final float duration;
        public final float skipOffset;

        public Active(@NonNull AdSession adSession, @NonNull List<String> verificationEvents, @NonNull AdEvents adEvents, @NonNull MediaEvents mediaEvents, float duration, float skipOffset) {
            this.adSession = adSession;
            this.verificationEvents = verificationEvents;
            this.adEvents = adEvents;
            this.mediaEvents = mediaEvents;
            this.duration = duration;
            this.skipOffset = skipOffset;
        }

        @Override
        public String toString() {
            return "Active";
        }
    }

    public static class Finished extends State {
        @Override
        public String toString() {
            return "Finished";
        }
    }
}
