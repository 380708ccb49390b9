/*
 * Immutable value holding one boolean flag, with equality, hashing and text all derived from that
 * flag alone.
 */
package app.purchase3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnClickLightResult {
    public final boolean light;

    public OnClickLightResult(boolean light) {
        this.light = light;
    }

    public final boolean getLight() {
        return this.light;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnClickLightResult) || this.light != ((OnClickLightResult) other).light) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the only two possible hash
        // values are those two numbers.
        return Boolean.hashCode(this.light);
    }

    @NotNull
    public String toString() {
        return "PelriRenV3OnClickLightUseCaseResult(light=" + this.light + ")";
    }
}
