/*
 * Extends AdViewProvider with a factory for an AppLovin MaxAdView banner of a given size,
 * returning null or taking load and failure callbacks.
 */
package app.ads2;

import android.content.Context;

import com.applovin.mediation.ads.MaxAdView;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

public interface BannerAdProvider extends AdViewProvider {
    @Nullable
    MaxAdView createBanner(@NotNull Context context, @NotNull AdSizeHolder size, @NotNull Function0<Unit> onLoaded, @NotNull Function0<Unit> onFailed);
}
