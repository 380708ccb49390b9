/*
 * Immutable pair of booleans with value equality: two instances are equal only when both light and
 * balloon match.
 */
package app.purchase3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnCreateUseCaseResult {
    public final boolean balloon;
    public final boolean light;

    /**
     * The arguments run light then balloon, the reverse of the field declaration order, so
     * positional callers must pass them in this order.
     */
    public OnCreateUseCaseResult(boolean light, boolean balloon) {
        this.light = light;
        this.balloon = balloon;
    }

    public final boolean getBalloon() {
        return this.balloon;
    }

    public final boolean getLight() {
        return this.light;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnCreateUseCaseResult)) {
            return false;
        }
        if (this.light != ((OnCreateUseCaseResult) other).light) {
            return false;
        }
        return this.balloon == ((OnCreateUseCaseResult) other).balloon;
    }

    public int hashCode() {
        // Example: light true and balloon false give 1231 × 31 + 1237 = 39398.
        return (Boolean.hashCode(this.light) * 31) + Boolean.hashCode(this.balloon);
    }

    @NotNull
    public String toString() {
        return "PelriRenV3OnCreateUseCaseResult(light=" + this.light + ", balloon=" + this.balloon + ")";
    }
}
