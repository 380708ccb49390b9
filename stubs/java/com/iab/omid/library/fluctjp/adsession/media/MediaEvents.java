// Stand-in for the IAB Open Measurement SDK (partner build; not served by any registry): called members only.
package com.iab.omid.library.fluctjp.adsession.media;

import com.iab.omid.library.fluctjp.adsession.AdSession;

import java.util.ArrayList;
import java.util.List;

/** The video events of a session, kept in the order they were told. */
public class MediaEvents {
    public final AdSession adSession;
    public final List<String> events = new ArrayList<>();

    private MediaEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static MediaEvents createMediaEvents(AdSession adSession) {
        return new MediaEvents(adSession);
    }

    public void start(float duration, float volume) {
        events.add("start " + duration + " " + volume);
    }

    public void firstQuartile() {
        events.add("firstQuartile");
    }

    public void midpoint() {
        events.add("midpoint");
    }

    public void thirdQuartile() {
        events.add("thirdQuartile");
    }

    public void complete() {
        events.add("complete");
    }

    public void pause() {
        events.add("pause");
    }

    public void resume() {
        events.add("resume");
    }

    public void skipped() {
        events.add("skipped");
    }

    public void volumeChange(float volume) {
        events.add("volumeChange " + volume);
    }

    public void playerStateChange(PlayerState state) {
        events.add("playerStateChange " + state);
    }

    public void adUserInteraction(InteractionType type) {
        events.add("adUserInteraction " + type);
    }
}
