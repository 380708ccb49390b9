/*
 * Immutable action wrapping one int, visibility; equality and hashing use only that number.
 */
package app.action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewEnqueteBodyVisibilityAction extends Action {
    public final int visibility;

    public final int getVisibility() {
        return this.visibility;
    }

    public NewEnqueteBodyVisibilityAction(int visibility) {
        // Any int is stored unchanged, including zero and negatives, since nothing here checks a
        // range.
        this.visibility = visibility;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NewEnqueteBodyVisibilityAction)) {
            return false;
        } else {
            NewEnqueteBodyVisibilityAction that = (NewEnqueteBodyVisibilityAction)other;
            return this.visibility == that.visibility;
        }
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so visibility 8 hashes to 8 and equal
        // visibilities always hash alike.
        return Integer.hashCode(this.visibility);
    }

    @NotNull
    public String toString() {
        return "NewEnqueteBodyVisibilityAction(visibility=" + this.visibility + ')';
    }
}
