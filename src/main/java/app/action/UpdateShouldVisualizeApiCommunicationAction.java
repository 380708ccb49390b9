/*
 * An immutable Action holding one boolean, use, with value-based equality.
 */
package app.action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateShouldVisualizeApiCommunicationAction extends Action {
    public final boolean use;

    public UpdateShouldVisualizeApiCommunicationAction(final boolean value) {
        this.use = value;
    }

    public boolean getUse() {
        return use;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) return true;
        // Only another instance of this exact final class can be equal, so an
        // UpdateDebugViewAction with the same flag is not.
        if (!(o instanceof UpdateShouldVisualizeApiCommunicationAction)) return false;

        final UpdateShouldVisualizeApiCommunicationAction argument = (UpdateShouldVisualizeApiCommunicationAction) o;

        return use == argument.use;
    }

    @Override
    public int hashCode() {
        // The hash derives only from use, so it stays consistent with equals.
        return Boolean.hashCode(use);
    }

    @Override
    @NotNull
    public String toString() {
        return "UpdateShouldVisualizeApiCommunicationAction(use=" + use + ")";
    }
}
