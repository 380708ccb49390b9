/*
 * An immutable Action that carries one boolean, lastAborted, and compares by value.
 */
package app.action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrePurchaseEditZenriVikAction extends Action {
    public final boolean lastAborted;

    public PrePurchaseEditZenriVikAction(final boolean isLastAborted) {
        this.lastAborted = isLastAborted;
    }

    public boolean getLastAborted() {
        return lastAborted;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        // Two instances with the same flag are equal, so at most two distinct values exist, true
        // and false.
        if (this == o) return true;
        if (!(o instanceof PrePurchaseEditZenriVikAction)) return false;

        final PrePurchaseEditZenriVikAction action = (PrePurchaseEditZenriVikAction) o;
        return lastAborted == action.lastAborted;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the flag, which keeps it consistent with equals.
        return Boolean.hashCode(lastAborted);
    }

    @Override
    @NotNull
    public String toString() {
        // The label prints isLastAborted, the constructor parameter's name, not the field name
        // lastAborted.
        return "PrePurchaseEditZenriVikAction(isLastAborted=" + lastAborted + ")";
    }
}
