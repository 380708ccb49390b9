/*
 * Immutable Action carrying one boolean flag. Its equals, hashCode and toString all use that flag,
 * so two instances holding the same value compare equal and hash alike.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class GlobalMenuZenriVikAction extends Action {
    /**
     * Set once in the constructor and readable directly or through getLastAborted; equals compares
     * only this value.
     */
    public final boolean isLastAborted;

    public GlobalMenuZenriVikAction(boolean isLastAborted) {

        this.isLastAborted = isLastAborted;
    }

    public final boolean getLastAborted() {
        return this.isLastAborted;
    }

    @Override
    public boolean equals(@Nullable Object that) {
        if (this == that) return true;
        if (!(that instanceof GlobalMenuZenriVikAction)) return false;
        GlobalMenuZenriVikAction other =
                (GlobalMenuZenriVikAction) that;
        return this.isLastAborted == other.isLastAborted;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isLastAborted);
    }

    @NotNull
    @Override
    public String toString() {
        // Produces text such as GlobalMenuZenriVikAction(isLastAborted=true).
        return "GlobalMenuZenriVikAction(" +
                "isLastAborted=" + isLastAborted + ")";
    }
}
