/*
 * Contract for ad holders that create a view, attach one, and report readiness.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdContainer {
    void attach(@NotNull View view);

    @Nullable
    View createView(@NotNull Context context);

    boolean isReady();
}
