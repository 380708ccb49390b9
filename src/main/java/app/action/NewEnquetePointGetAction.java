/*
 * Immutable action holding one int, point, set once in the constructor; equality, hashing and the
 * string form all rely on that value alone.
 */
package app.action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewEnquetePointGetAction extends Action {
    public final int point;

    public final int getPoint() {
        return this.point;
    }

    public NewEnquetePointGetAction(int point) {
        this.point = point;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NewEnquetePointGetAction)) {
            return false;
        } else {
            NewEnquetePointGetAction that = (NewEnquetePointGetAction)other;
            return this.point == that.point;
        }
    }

    public int hashCode() {
        // Integer.hashCode is the identity, so point 50 hashes to 50.
        return Integer.hashCode(this.point);
    }

    @NotNull
    public String toString() {
        // For point 50 this yields NewEnquetePointGetAction(point=50).
        return "NewEnquetePointGetAction(point=" + this.point + ')';
    }
}
