/*
 * Immutable action carrying an index for a progress update; equality, hash and text form depend on
 * that index alone.
 */
package welcome.action;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewWelcomeProgressUpdateAction extends Action {
    public final int index;

    public NewWelcomeProgressUpdateAction(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The instanceof check keeps this action unequal to a NewWelcomeOnPageSelectedAction with
        // the same index, even though both hash to that index.
        return this == other || ((other instanceof NewWelcomeProgressUpdateAction) && this.index == ((NewWelcomeProgressUpdateAction) other).index);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    @NotNull
    public String toString() {
        return "NewWelcomeProgressUpdateAction(index=" + this.index + ")";
    }
}
