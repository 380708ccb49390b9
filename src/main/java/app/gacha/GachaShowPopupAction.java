/*
 * Action that carries one flag, skipAnimation, with value-based equality: two instances with the
 * same flag compare equal and hash alike.
 */
package app.gacha;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GachaShowPopupAction extends Action {
    public final boolean skipAnimation;

    public GachaShowPopupAction(boolean skipAnimation) {
        this.skipAnimation = skipAnimation;
    }

    public final boolean getSkipAnimation() {
        return this.skipAnimation;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof GachaShowPopupAction)) return false;
        final GachaShowPopupAction action = (GachaShowPopupAction) other;
        // Equality rests only on the flag, so new GachaShowPopupAction(true) equals any other
        // instance built with true.
        return this.skipAnimation == action.skipAnimation;
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal flags give equal hashes.
        return Boolean.hashCode(this.skipAnimation);
    }

    @NotNull
    @Override
    public String toString() {
        return "GachaShowPopupAction(skipAnimation=" + this.skipAnimation + ")";
    }
}
