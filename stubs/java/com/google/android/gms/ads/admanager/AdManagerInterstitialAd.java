// Stand-in for Google Mobile Ads (not wired here): an Ad Manager interstitial; no ad ever loads,
// so no app event is ever sent to its listener.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAd {
    // A load never fills; its failure is reported on the main thread, as the SDK does.
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setImmersiveMode(boolean immersiveModeEnabled);

    public abstract void show(Activity activity);

    private AppEventListener appEventListener;

    public AppEventListener getAppEventListener() { return appEventListener; }

    public void setAppEventListener(AppEventListener listener) { appEventListener = listener; }
}
