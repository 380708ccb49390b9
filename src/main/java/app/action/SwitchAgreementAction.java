/*
 * Immutable action carrying one boolean, agreed, stored by the constructor and read through the
 * field or getAgreed; value equality rests on that flag alone.
 */
package app.action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SwitchAgreementAction extends Action {
    public final boolean agreed;

    public final boolean getAgreed() {
        return this.agreed;
    }

    public SwitchAgreementAction(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SwitchAgreementAction)) {
            return false;
        } else {
            SwitchAgreementAction that = (SwitchAgreementAction)other;
            return this.agreed == that.agreed;
        }
    }

    public int hashCode() {
        // Boolean.hashCode maps true to 1231 and false to 1237.
        return Boolean.hashCode(this.agreed);
    }

    @NotNull
    public String toString() {
        // Prints SwitchAgreementAction(agreed=true) or SwitchAgreementAction(agreed=false).
        return "SwitchAgreementAction(agreed=" + this.agreed + ')';
    }
}
