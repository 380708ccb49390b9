/*
 * Connects a video ad player's lifecycle to an Open Measurement ad session. start() builds the
 * AdSession, AdEvents and MediaEvents through an AdSessionFactory and moves sessionState from
 * Ready to Active. Every later notify, register or obstruction call goes through dispatch(), which
 * runs it only while the state is Active. A call made in the wrong state becomes a GENERIC error
 * that is logged and passed to every registered Listener. finishSession() ends measurement and
 * sets the state to Finished, which nothing in this class changes back, so later calls take the
 * same error path.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.fluctjp.adsession.AdEvents;
import com.iab.omid.library.fluctjp.adsession.AdSession;
import com.iab.omid.library.fluctjp.adsession.AdSessionConfiguration;
import com.iab.omid.library.fluctjp.adsession.AdSessionContext;
import com.iab.omid.library.fluctjp.adsession.CreativeType;
import com.iab.omid.library.fluctjp.adsession.ErrorType;
import com.iab.omid.library.fluctjp.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.fluctjp.adsession.ImpressionType;
import com.iab.omid.library.fluctjp.adsession.Owner;
import com.iab.omid.library.fluctjp.adsession.media.InteractionType;
import com.iab.omid.library.fluctjp.adsession.media.MediaEvents;
import com.iab.omid.library.fluctjp.adsession.media.PlayerState;
import com.iab.omid.library.fluctjp.adsession.media.Position;
import com.iab.omid.library.fluctjp.adsession.media.VastProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.network.AdEventTracker;
import jp.lorlevik.fluctsdk.shared.omsdk.AdVerificationErrorReason;
import jp.lorlevik.fluctsdk.shared.omsdk.LorlevikOpenMeasurement;
import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.MacroKeyValue;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;

public class VideoOmsdkSession implements ExchangeEffect {

    /**
     * Observers told about state errors. It is an ArrayList, so a listener added twice is notified
     * twice, and removeListener() drops only its first occurrence.
     */
    @NonNull
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Lifecycle state: Ready until start() succeeds, then Active holding the SDK objects, then
     * Finished once finishSession() runs. It is package-visible so tests can set it directly.
     */
    @NonNull
    @VisibleForTesting
    /* package */ State sessionState = new State.Ready();
    /**
     * Supplies the AdSessionContext used in start() and the verification-not-executed tracking
     * events read into the Active state.
     */
    @NonNull
    private final LorlevikOpenMeasurement.NativeAdSession nativeSession;
    @NonNull
    private final VastAd vastAd;
    @NonNull
    private final LogWriter logWriter;
    /**
     * Sends the verification tracking events only from finishWithResourceLoadError().
     */
    @NonNull
    private final AdEventTracker eventTracker;
    /**
     * Creates every SDK object. The public constructor supplies one that forwards to the SDK's
     * static creators, and tests pass their own.
     */
    @NonNull
    private final AdSessionFactory factory;

    /**
     * Work that needs the live SDK objects. dispatch() calls perform() only with an Active state,
     * so implementations never see Ready or Finished.
     */
    public interface SessionAction {
        void perform(@NonNull State.Active state);
    }

    /**
     * Production constructor: delegates to the test constructor with a factory whose methods each
     * pass their arguments unchanged to the matching static SDK creator.
     */
    public VideoOmsdkSession(
            @NonNull final VastAd vastAd,
            @NonNull final LorlevikOpenMeasurement.NativeAdSession session,
            @NonNull final LogWriter logWriter,
            @NonNull final AdEventTracker eventTracker) {
        this(vastAd, session, logWriter, eventTracker, new AdSessionFactory() {
            @Override
            public AdSessionConfiguration createSessionConfiguration(@NonNull final CreativeType creativeType, @NonNull final ImpressionType impressionType, @NonNull final Owner impressionOwner, @NonNull final Owner videoEventsOwner, final boolean isolateVerificationScripts) {
                return AdSessionConfiguration.createAdSessionConfiguration(creativeType, impressionType, impressionOwner, videoEventsOwner, isolateVerificationScripts);
            }

            @Override
            public AdSession createSession(@NonNull final AdSessionConfiguration configuration, @NonNull final AdSessionContext context) {
                return AdSession.createAdSession(configuration, context);
            }

            @Override
            public MediaEvents createMediaEvents(@NonNull final AdSession adSession) {
                return MediaEvents.createMediaEvents(adSession);
            }

            @Override
            public VastProperties createSkippableProperties(final float skipOffset, final boolean autoPlay, @NonNull final Position position) {
                return VastProperties.createVastPropertiesForSkippableMedia(skipOffset, autoPlay, position);
            }

            @Override
            public VastProperties createNonSkippableProperties(final boolean autoPlay, @NonNull final Position position) {
                return VastProperties.createVastPropertiesForNonSkippableMedia(autoPlay, position);
            }

            @Override
            public AdEvents createAdEvents(@NonNull AdSession adSession) {
                return AdEvents.createAdEvents(adSession);
            }
        });
    }

    /**
     * Stores the collaborators only; no SDK object exists until start() runs.
     */
    @VisibleForTesting
    public VideoOmsdkSession(
            @NonNull final VastAd vastAd,
            @NonNull final LorlevikOpenMeasurement.NativeAdSession session,
            @NonNull final LogWriter logWriter,
            @NonNull final AdEventTracker eventTracker,
            @NonNull final AdSessionFactory factory) {
        this.vastAd = vastAd;
        this.nativeSession = session;
        this.logWriter = logWriter;
        this.eventTracker = eventTracker;
        this.factory = factory;
    }

    /**
     * Sends the loaded event with prepared properties. It is reached only from the public
     * notifyLoaded(), whose check already passed, so this second dispatch sees the same Active
     * state.
     */
    private void notifyLoaded(@NonNull final VastProperties properties) {
        logWriter.debug("VideoOmsdkSession", "notifyLoaded");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.adEvents.loaded(properties);
            }
        });
    }

    /**
     * Reports the current state's text as a GENERIC error, then hands the same text to each
     * listener in list order. From dispatch() the state is never Active, so reportError() only
     * logs. From start() on an already Active session, the error also reaches the AdSession.
     */
    private void reportGenericError() {
        reportError(ErrorType.GENERIC, sessionState.toString());
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onError(sessionState.toString());
        }
    }

    /**
     * Central gate: runs the action with the Active state, or reports a generic error and drops
     * the action. Example: notifyPlayerMidpoint() after finishSession() sends no midpoint and
     * fires onError on each listener.
     */
    private void dispatch(@NonNull final SessionAction action) {
        if (sessionState instanceof State.Active) {
            action.perform((State.Active) sessionState);
            return;
        }

        reportGenericError();
    }

    @Override
    public void start() {
        // start() runs once: a second call while Active, or any call after Finished, reports an
        // error instead of building a second session.
        if (!(sessionState instanceof State.Ready)) {
            reportGenericError();
            return;
        }

        // Configures a video creative whose impression counts when rendering begins. Native code
        // owns both the impression and the media events, and verification scripts are not
        // isolated.
        final AdSessionConfiguration sessionConfiguration = factory.createSessionConfiguration(CreativeType.VIDEO, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NATIVE, false);
        final AdSession adSession = factory.createSession(sessionConfiguration, nativeSession.getAdSessionContext());
        final AdEvents adEvents = factory.createAdEvents(adSession);
        final MediaEvents mediaEvents = factory.createMediaEvents(adSession);
        // If any factory call above throws, the state stays Ready. The state is set before
        // adSession.start(), so calls made during the start already see Active. floatValue() keeps
        // fractions: a duration of 15.7 is stored as 15.7.
        sessionState = createSessionState(adSession, nativeSession, adEvents, mediaEvents, vastAd.creative.linear.duration.floatValue(), vastAd.creative.linear.skipoffset.floatValue());
        adSession.start();
    }

    /**
     * Chooses skippable properties when hasSkipOffset is true, using the skip offset captured in
     * start(); otherwise it chooses non-skippable properties. Both use autoplay true and a
     * standalone position. Example: a stored offset of 5.0 with hasSkipOffset true gives skippable
     * properties with offset 5.0.
     */
    @Override
    public void notifyLoaded(final boolean hasSkipOffset) {
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                final VastProperties properties;
                if (hasSkipOffset) {
                    properties = factory.createSkippableProperties(state.skipOffset, true, Position.STANDALONE);
                } else {
                    properties = factory.createNonSkippableProperties(true, Position.STANDALONE);
                }
                notifyLoaded(properties);
            }
        });
    }

    /**
     * No guard against repeats here: each call made while Active is forwarded to AdEvents.
     */
    @Override
    public void notifyImpressionOccurred() {
        logWriter.debug("VideoOmsdkSession", "notifyImpressionOccurred");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.adEvents.impressionOccurred();
            }
        });
    }

    /**
     * A click-through is reported as a media user interaction of type CLICK.
     */
    @Override
    public void notifyClickthroughInteraction() {
        logWriter.debug("VideoOmsdkSession", "notifyClickthroughInteraction");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.mediaEvents.adUserInteraction(InteractionType.CLICK);
            }
        });
    }

    /**
     * Starts media tracking with the caller's volume and the duration captured in start(); the
     * duration is not re-read from the ad here.
     */
    @Override
    public void notifyPlayerStarted(final float volume) {
        logWriter.debug("VideoOmsdkSession", "notifyPlayerStarted");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.mediaEvents.start(state.duration, volume);
            }
        });
    }

    /**
     * The quartile, midpoint and complete notifiers carry no data and do not check their order.
     * Each forwards one call when the session is Active.
     */
    @Override
    public void notifyPlayerFirstQuartile() {
        logWriter.debug("VideoOmsdkSession", "notifyPlayerFirstQuartile");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.mediaEvents.firstQuartile();
            }
        });
    }

    @Override
    public void notifyPlayerMidpoint() {
        logWriter.debug("VideoOmsdkSession", "notifyPlayerMidpoint");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.mediaEvents.midpoint();
            }
        });
    }

    @Override
    public void notifyPlayerThirdQuartile() {
        logWriter.debug("VideoOmsdkSession", "notifyPlayerThirdQuartile");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.mediaEvents.thirdQuartile();
            }
        });
    }

    @Override
    public void notifyPlayerComplete() {
        logWriter.debug("VideoOmsdkSession", "notifyPlayerComplete");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.mediaEvents.complete();
            }
        });
    }

    /**
     * User-driven pause and resume map directly to the plain pause and resume media events.
     */
    @Override
    public void notifyPlayerPauseByUserInteraction() {
        logWriter.debug("VideoOmsdkSession", "notifyPlayerPauseByUserInteraction");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.mediaEvents.pause();
            }
        });
    }

    @Override
    public void notifyPlayerResumeByUserInteraction() {
        logWriter.debug("VideoOmsdkSession", "notifyPlayerResumeByUserInteraction");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.mediaEvents.resume();
            }
        });
    }

    /**
     * Mute always reports volume 0.0 and unmute always reports 1.0, whatever level the player had
     * before muting.
     */
    @Override
    public void notifyPlayerMute() {
        logWriter.debug("VideoOmsdkSession", "notifyPlayerMute");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.mediaEvents.volumeChange(0.0f);
            }
        });
    }

    @Override
    public void notifyPlayerUnmute() {
        logWriter.debug("VideoOmsdkSession", "notifyPlayerUnmute");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.mediaEvents.volumeChange(1.0f);
            }
        });
    }

    @Override
    public void notifyPlayerSkipped() {
        logWriter.debug("VideoOmsdkSession", "notifyPlayerSkipped");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.mediaEvents.skipped();
            }
        });
    }

    /**
     * Entering fullscreen sends two state changes, EXPANDED then FULLSCREEN; exiting sends NORMAL
     * then COLLAPSED. Both changes run inside one dispatch, so when the session is not Active
     * neither is sent.
     */
    @Override
    public void notifyPlayerEnterFullscreen() {
        logWriter.debug("VideoOmsdkSession", "notifyPlayerEnterFullscreen");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.mediaEvents.playerStateChange(PlayerState.EXPANDED);
                state.mediaEvents.playerStateChange(PlayerState.FULLSCREEN);
            }
        });
    }

    @Override
    public void notifyPlayerExitFullscreen() {
        logWriter.debug("VideoOmsdkSession", "notifyPlayerExitFullscreen");
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.mediaEvents.playerStateChange(PlayerState.NORMAL);
                state.mediaEvents.playerStateChange(PlayerState.COLLAPSED);
            }
        });
    }

    /**
     * The macros are built before the state check, from the basic set plus the resource-load
     * verification reason. When Active, the verification-not-executed events are sent with them
     * and the session is finished. Otherwise only the generic error path runs and the state is
     * left as it was.
     */
    @Override
    public void finishWithResourceLoadError() {
        logWriter.debug("VideoOmsdkSession", "Finish w/ ERROR_DURING_RESOURCE_LOAD.");
        final MacroKeyValue macros = new MacroKeyValue();
        MacroKeyValue.mergeBasic(macros);
        MacroKeyValue.mergeAdVerification(macros, AdVerificationErrorReason.ERROR_DURING_RESOURCE_LOAD);
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                eventTracker.sendTrackingEvents(state.verificationEvents, macros);
                // Runs inside perform() after the tracking call, so the Active state is still
                // intact while its events are read.
                finishSession();
            }
        });
    }

    /**
     * The finally block sets Finished even if adSession.finish() throws, so a failing finish
     * cannot leave the session Active. A repeat call only logs. Called before start(), it moves
     * Ready straight to Finished, and start() then reports an error.
     */
    @Override
    public void finishSession() {
        try {
            if (sessionState instanceof State.Active) {
                logWriter.debug("VideoOmsdkSession", "Finishing session...");
                ((State.Active) sessionState).adSession.finish();
            } else {
                logWriter.debug("VideoOmsdkSession", "Session already finished.");
            }
        } finally {
            sessionState = new State.Finished();
        }
    }

    /**
     * Adds the obstruction with a null detailed reason. Like registerAdView(), this needs an
     * Active session, so it must be called after start().
     */
    @Override
    public void addFriendlyObstruction(@NonNull final View view, @NonNull final FriendlyObstructionPurpose purpose) {
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.adSession.addFriendlyObstruction(view, purpose, null);
            }
        });
    }

    @Override
    public void registerAdView(@NonNull final View view) {
        dispatch(new SessionAction() {
            @Override
            public void perform(@NonNull final State.Active state) {
                state.adSession.registerAdView(view);
            }
        });
    }

    @Override
    public void addListener(@NonNull final Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull final Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Only when the state is Active does the error reach the AdSession, logged as a warning. In
     * Ready or Finished nothing reaches the SDK, and the message is logged at error level.
     * Listeners are not notified here; only reportGenericError() does that.
     */
    @Override
    public void reportError(@NonNull final ErrorType errorType, @NonNull final String message) {
        logWriter.debug("VideoOmsdkSession", "Error raised.");
        AdSession adSession = null;
        if (sessionState instanceof State.Active) {
            adSession = ((State.Active) sessionState).adSession;
        }
        if (adSession != null) {
            adSession.error(errorType, message);
            logWriter.warn("VideoOmsdkSession", String.format(Locale.ROOT, "%s: %s", errorType.toString(), message));
        } else {
            // No active AdSession to report the error to.
            logWriter.error("VideoOmsdkSession", String.format(Locale.ROOT, "[AdSession not defined] %s: %s", errorType.toString(), message));
        }
    }

    @Override
    public void reportError(@NonNull final ErrorType errorType, @NonNull final ErrorContainer errorContainer) {
        // Formats the container as code and message, so code 405 with message "timeout" becomes
        // "405: timeout", then reuses the string overload. Locale.ROOT keeps the number in plain
        // ASCII digits.
        reportError(errorType, String.format(Locale.ROOT, "%d: %s", Integer.valueOf(errorContainer.errorCode.value), errorContainer.message));
    }

    /**
     * Builds the Active state. The verification-not-executed events are read from the native
     * session now, not when finishWithResourceLoadError() later sends them.
     */
    private static State.Active createSessionState(
            @NonNull final AdSession adSession,
            @NonNull final LorlevikOpenMeasurement.NativeAdSession nativeSession,
            @NonNull final AdEvents adEvents,
            @NonNull final MediaEvents mediaEvents,
            final float duration,
            final float skipOffset) {
        return new State.Active(adSession, nativeSession.getVerificationNotExecutedEvents(), adEvents, mediaEvents, duration, skipOffset);
    }

    /**
     * Lets tests supply fakes in place of the SDK's static creators; the production constructor
     * supplies the default implementation.
     */
    @VisibleForTesting
    public interface AdSessionFactory {
        AdSessionConfiguration createSessionConfiguration(@NonNull CreativeType creativeType, @NonNull ImpressionType impressionType, @NonNull Owner impressionOwner, @NonNull Owner mediaOwner, boolean handlerSlave);

        AdSession createSession(@NonNull AdSessionConfiguration config, @NonNull AdSessionContext context);

        MediaEvents createMediaEvents(@NonNull AdSession adSession);

        VastProperties createSkippableProperties(final float skipOffset, final boolean autoPlay, @NonNull final Position position);

        VastProperties createNonSkippableProperties(final boolean autoPlay, final Position position);

        AdEvents createAdEvents(@NonNull final AdSession adSession);
    }
}
