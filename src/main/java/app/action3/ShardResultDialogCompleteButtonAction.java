/*
 * Immutable Action carrying whether a daily limit has been reached, with equality and hashing
 * based only on that flag.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ShardResultDialogCompleteButtonAction extends Action {
    /**
     * Set once in the constructor and readable directly or through getHasReachedDailyLimit.
     */
    public final boolean hasReachedDailyLimit;

    public ShardResultDialogCompleteButtonAction(boolean hasReachedDailyLimit) {

        this.hasReachedDailyLimit = hasReachedDailyLimit;
    }

    public final boolean getHasReachedDailyLimit() {
        return this.hasReachedDailyLimit;
    }

    @Override
    public boolean equals(@Nullable Object that) {
        if (this == that) return true;
        if (!(that instanceof ShardResultDialogCompleteButtonAction)) return false;
        ShardResultDialogCompleteButtonAction other = (ShardResultDialogCompleteButtonAction) that;
        return this.hasReachedDailyLimit == other.hasReachedDailyLimit;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible values
        // always hash apart.
        return Boolean.hashCode(hasReachedDailyLimit);
    }

    @NotNull
    @Override
    public String toString() {
        // Produces text such as
        // NewHomeShowShardResultDialogCompleteButtonAction(hasReachedDailyLimit=true); the prefix
        // is not the class name, so look for this prefix when reading output.
        return "NewHomeShowShardResultDialogCompleteButtonAction(" +
                "hasReachedDailyLimit=" + hasReachedDailyLimit + ")";
    }
}
