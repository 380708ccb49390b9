/*
 * Field-less Action with a shared INSTANCE whose equals treats every instance of this class as
 * equal, matching its constant hash code.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class NewHomeNavigateToZenviRioWithNotification extends Action {
    @NotNull public static final NewHomeNavigateToZenviRioWithNotification INSTANCE =
            new NewHomeNavigateToZenviRioWithNotification();

    @Override
    public boolean equals(@Nullable Object that) {
        if (this == that) return true;
        if (!(that instanceof NewHomeNavigateToZenviRioWithNotification)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed value, so every instance hashes alike, which equals requires when all instances
        // compare equal.
        return 160097700;
    }

    @NotNull
    @Override
    public String toString() {
        return "NewHomeNavigateToZenviRioWithNotification";
    }
}
