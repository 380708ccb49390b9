/*
 * Immutable Action carrying one int index, compared and hashed by that index alone.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ホーム画面: タブが変化しました。
 */
@StabilityInferred(parameters = 0)
public final class NewHomeTabChangedAction extends Action {
    /**
     * No range check is made, so negative values or values past the last tab are stored as given.
     */
    public final int index;

    public NewHomeTabChangedAction(int index) {

        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public boolean equals(@Nullable Object that) {
        if (this == that) return true;
        if (!(that instanceof NewHomeTabChangedAction)) return false;
        NewHomeTabChangedAction other = (NewHomeTabChangedAction) that;
        return this.index == other.index;
    }

    @Override
    public int hashCode() {
        // The index is its own hash, so index 2 hashes to 2 and equal indices always hash alike.
        return index;
    }

    @NotNull
    @Override
    public String toString() {
        return "NewHomeTabChangedAction(" +
                "index=" + index + ")";
    }
}
