/*
 * Immutable action holding one boolean, sns, chosen at construction; equals, hashCode and toString
 * depend only on it, so there are exactly two distinct values.
 */
package app.action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignUpDuplicateEmailAction extends Action {
    public final boolean sns;

    public final boolean getSns() {
        return this.sns;
    }

    public SignUpDuplicateEmailAction(boolean sns) {
        this.sns = sns;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SignUpDuplicateEmailAction)) {
            return false;
        } else {
            SignUpDuplicateEmailAction that = (SignUpDuplicateEmailAction)other;
            // The class is final, so passing the instanceof check means the exact same type.
            return this.sns == that.sns;
        }
    }

    public int hashCode() {
        // Yields 1231 when sns is true and 1237 when false.
        return Boolean.hashCode(this.sns);
    }

    @NotNull
    public String toString() {
        return "SignUpDuplicateEmailAction(sns=" + this.sns + ')';
    }
}
