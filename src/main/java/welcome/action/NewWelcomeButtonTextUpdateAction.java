/*
 * Immutable action holding a single last flag; equality, hashing and the printed form depend on
 * that flag alone.
 */
package welcome.action;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewWelcomeButtonTextUpdateAction extends Action {
    public final boolean last;

    public NewWelcomeButtonTextUpdateAction(boolean last) {
        this.last = last;
    }

    public final boolean getLast() {
        return this.last;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || ((other instanceof NewWelcomeButtonTextUpdateAction) && this.last == ((NewWelcomeButtonTextUpdateAction) other).last);
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so instances with different
        // flags always hash differently.
        return Boolean.hashCode(this.last);
    }

    @Override
    @NotNull
    public String toString() {
        return "NewWelcomeButtonTextUpdateAction(last=" + this.last + ")";
    }
}
