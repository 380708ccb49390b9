/*
 * An immutable Action that carries one boolean, use, and compares by it.
 */
package app.action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateDebugViewAction extends Action {
    public final boolean use;

    public UpdateDebugViewAction(final boolean value) {
        this.use = value;
    }

    public boolean getUse() {
        return use;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) return true;
        // Any two instances holding the same use flag are equal, whatever their identity.
        if (!(o instanceof UpdateDebugViewAction)) return false;

        final UpdateDebugViewAction argument = (UpdateDebugViewAction) o;
        return use == argument.use;
    }

    @Override
    public int hashCode() {
        // The hash is taken from the flag alone, matching equals.
        return Boolean.hashCode(use);
    }

    @Override
    @NotNull
    public String toString() {
        return "UpdateDebugViewAction(use=" + use + ")";
    }
}
