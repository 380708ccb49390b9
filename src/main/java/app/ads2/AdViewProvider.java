/*
 * Contract for ad view sources: bind a lifecycle owner under a string key, create a nullable view
 * for an AdUnit, and measure an integer for a context.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdViewProvider {
    void bindLifecycle(@NotNull String data, @NotNull LifecycleOwner lifecycleOwner);

    @Nullable
    View createView(@NotNull Context context, int impressionMeta, @NotNull AdUnit adUnit);

    int measure(@NotNull Context context, int i);
}
