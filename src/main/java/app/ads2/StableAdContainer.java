/*
 * Ad holder contract like AdContainer, but createView also takes impression data and an
 * advertising id; @Stable marks it stable for Compose recomposition.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Stable
public interface StableAdContainer {
    void attach(@NotNull View view);

    @Nullable
    View createView(@NotNull Context context, int impressionMeta, @NotNull String advertisingId);

    boolean isReady();
}
