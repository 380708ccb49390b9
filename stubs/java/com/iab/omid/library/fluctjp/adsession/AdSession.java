// Stand-in for the IAB Open Measurement SDK (partner build; not served by any registry): called members only.
package com.iab.omid.library.fluctjp.adsession;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One measured ad: it is started, sees the ad view and its obstructions, errors, and is finished. */
public class AdSession {
    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;
    public final List<View> friendlyObstructions = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();
    public View adView;
    public boolean started;
    public boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession(configuration, context);
    }

    public void start() {
        started = true;
    }

    public void finish() {
        finished = true;
    }

    public void error(ErrorType errorType, String message) {
        errors.add(errorType + ": " + message);
    }

    public void registerAdView(View view) {
        adView = view;
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        friendlyObstructions.add(view);
    }
}
