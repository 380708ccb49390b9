/*
 * Immutable action carrying a single boolean, valid, fixed at construction; equals, hashCode and
 * toString all derive from that one field, so two instances with the same flag are interchangeable
 * as map or set keys.
 */
package app.action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmailEditInputAction extends Action {
    public final boolean valid;

    public final boolean getValid() {
        return this.valid;
    }

    public EmailEditInputAction(boolean valid) {
        this.valid = valid;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EmailEditInputAction)) {
            return false;
        } else {
            EmailEditInputAction that = (EmailEditInputAction)other;
            return this.valid == that.valid;
        }
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.valid);
    }

    @NotNull
    public String toString() {
        return "EmailEditInputAction(valid=" + this.valid + ')';
    }
}
