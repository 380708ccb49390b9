/*
 * Immutable action carrying a page index and an alpha value, with equality, hashing and text form
 * based on both values.
 */
package welcome.action;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewWelcomeAlphaChangeAction extends Action {
    public final float alpha;
    public final int index;

    public NewWelcomeAlphaChangeAction(int index, float alpha) {
        this.index = index;
        this.alpha = alpha;
    }

    public final int getIndex() {
        return this.index;
    }

    public final float getAlpha() {
        return this.alpha;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewWelcomeAlphaChangeAction)) {
            return false;
        }
        NewWelcomeAlphaChangeAction newWelcomeAlphaChangeAction = (NewWelcomeAlphaChangeAction) other;
        // Float.compare is used instead of ==, so two NaN alphas count as equal while 0.0f and
        // -0.0f do not, which keeps equals consistent with hashCode.
        return this.index == newWelcomeAlphaChangeAction.index && Float.compare(this.alpha, newWelcomeAlphaChangeAction.alpha) == 0;
    }

    @Override
    public int hashCode() {
        // For index 2 and alpha 0.5f, this gives 2 * 31 + 1056964608 (the bit pattern of 0.5f) =
        // 1056964670.
        return (Integer.hashCode(this.index) * 31) + Float.hashCode(this.alpha);
    }

    @Override
    @NotNull
    public String toString() {
        int index = this.index;
        float alpha = this.alpha;
        return "NewWelcomeAlphaChangeAction(index=" + index + ", alpha=" + alpha + ")";
    }
}
