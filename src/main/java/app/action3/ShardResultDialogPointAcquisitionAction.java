/*
 * Immutable Action carrying a remaining shard count, compared and hashed by that count alone.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ShardResultDialogPointAcquisitionAction extends Action {
    /**
     * No range check is made, so zero or negative counts are stored as given.
     */
    public final int remainingShardCount;

    public ShardResultDialogPointAcquisitionAction(int remainingShardCount) {

        this.remainingShardCount = remainingShardCount;
    }

    public final int getRemainingShardCount() {
        return this.remainingShardCount;
    }

    @Override
    public boolean equals(@Nullable Object that) {
        if (this == that) return true;
        if (!(that instanceof ShardResultDialogPointAcquisitionAction)) return false;
        ShardResultDialogPointAcquisitionAction other =
                (ShardResultDialogPointAcquisitionAction) that;
        return this.remainingShardCount == other.remainingShardCount;
    }

    @Override
    public int hashCode() {
        // The count is its own hash, so a count of 3 hashes to 3 and equal counts always hash
        // alike.
        return remainingShardCount;
    }

    @NotNull
    @Override
    public String toString() {
        // Output reads like
        // NewHomeShowShardResultDialogPointAcquisitionAction(remainingShardCount=3), a prefix
        // other than the class name.
        return "NewHomeShowShardResultDialogPointAcquisitionAction(" +
                "remainingShardCount=" + remainingShardCount + ")";
    }
}
