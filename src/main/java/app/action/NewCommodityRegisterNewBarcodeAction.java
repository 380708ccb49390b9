/*
 * Immutable action holding one boolean, flag, set in the constructor and read either from the
 * public final field or through getFlag; equality and hashing compare only that flag.
 */
package app.action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewCommodityRegisterNewBarcodeAction extends Action {
    public final boolean flag;

    public final boolean getFlag() {
        return this.flag;
    }

    public NewCommodityRegisterNewBarcodeAction(boolean flag) {
        this.flag = flag;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NewCommodityRegisterNewBarcodeAction)) {
            return false;
        } else {
            NewCommodityRegisterNewBarcodeAction that = (NewCommodityRegisterNewBarcodeAction)other;
            // The instanceof check above already rejects null and other types, so this cast cannot
            // fail.
            return this.flag == that.flag;
        }
    }

    public int hashCode() {
        return Boolean.hashCode(this.flag);
    }

    @NotNull
    public String toString() {
        return "NewCommodityRegisterNewBarcodeAction(flag=" + this.flag + ')';
    }
}
