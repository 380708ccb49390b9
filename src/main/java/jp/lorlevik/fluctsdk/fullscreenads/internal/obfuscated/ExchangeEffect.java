/*
 * Defines the measurement calls a full-screen video player makes, built on the OMID library. Its
 * methods cover starting a session and reporting load, impression, clicks, playback progress and
 * player changes. They also cover ending the session, either normally or after a resource load
 * error, and reporting errors.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated;

import android.view.View;

import androidx.annotation.NonNull;

import com.iab.omid.library.fluctjp.adsession.ErrorType;
import com.iab.omid.library.fluctjp.adsession.FriendlyObstructionPurpose;

import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;

/** The measurement of a full-screen video ad, told what the player does. */
public interface ExchangeEffect {
    /** Told of errors raised while the session is not active. */
    interface Listener {
        /**
         * Receives only the error message text.
         */
        void onError(@NonNull String message);
    }

    void start();

    void notifyLoaded(boolean hasSkipOffset);

    void notifyImpressionOccurred();

    void notifyClickthroughInteraction();

    void notifyPlayerStarted(float volume);

    void notifyPlayerFirstQuartile();

    void notifyPlayerMidpoint();

    void notifyPlayerThirdQuartile();

    void notifyPlayerComplete();

    void notifyPlayerPauseByUserInteraction();

    void notifyPlayerResumeByUserInteraction();

    void notifyPlayerMute();

    void notifyPlayerUnmute();

    void notifyPlayerSkipped();

    void notifyPlayerEnterFullscreen();

    void notifyPlayerExitFullscreen();

    void finishWithResourceLoadError();

    void finishSession();

    /**
     * Views drawn over the ad, such as controls, are declared with their purpose so measurement
     * does not count them as covering it.
     */
    void addFriendlyObstruction(@NonNull View view, @NonNull FriendlyObstructionPurpose purpose);

    void registerAdView(@NonNull View view);

    void addListener(@NonNull Listener listener);

    void removeListener(@NonNull Listener listener);

    /**
     * Two overloads: one takes a plain message, the other a VAST ErrorContainer.
     */
    void reportError(@NonNull ErrorType errorType, @NonNull String message);

    void reportError(@NonNull ErrorType errorType, @NonNull ErrorContainer errorContainer);
}
