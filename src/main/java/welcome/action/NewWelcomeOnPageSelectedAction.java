/*
 * Immutable action carrying the selected page index, with equality, hash and text form derived
 * from that index only.
 */
package welcome.action;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewWelcomeOnPageSelectedAction extends Action {
    public final int index;

    public NewWelcomeOnPageSelectedAction(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || ((other instanceof NewWelcomeOnPageSelectedAction) && this.index == ((NewWelcomeOnPageSelectedAction) other).index);
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the index itself, so page 3 hashes to 3; the constructor
        // accepts any int, including negative ones.
        return Integer.hashCode(this.index);
    }

    @Override
    @NotNull
    public String toString() {
        return "NewWelcomeOnPageSelectedAction(index=" + this.index + ")";
    }
}
