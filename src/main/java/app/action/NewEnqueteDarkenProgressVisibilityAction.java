/*
 * Immutable action carrying one int, visibility, fixed at construction; two instances are equal
 * exactly when the numbers match, and toString prints that number inside the class name.
 */
package app.action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewEnqueteDarkenProgressVisibilityAction extends Action {
    public final int visibility;

    public final int getVisibility() {
        return this.visibility;
    }

    public NewEnqueteDarkenProgressVisibilityAction(int visibility) {
        this.visibility = visibility;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NewEnqueteDarkenProgressVisibilityAction)) {
            return false;
        } else {
            NewEnqueteDarkenProgressVisibilityAction that = (NewEnqueteDarkenProgressVisibilityAction)other;
            // Compares primitives directly, so no boxing or null handling is involved.
            return this.visibility == that.visibility;
        }
    }

    public int hashCode() {
        // For example visibility 4 yields hashCode 4, since Integer.hashCode is the identity.
        return Integer.hashCode(this.visibility);
    }

    @NotNull
    public String toString() {
        return "NewEnqueteDarkenProgressVisibilityAction(visibility=" + this.visibility + ')';
    }
}
