/*
 * An immutable Room entity, keyed by shardId, that holds a shard's current charge, consumable
 * flag, daily limit and remaining count, consume point, and min and max charge values. Unlike the
 * other entities it has no copy helpers, so a change means constructing a new instance with all
 * eight values. Equality and the hash cover every field.
 */
package app.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity
public final class LocalShard {
    @PrimaryKey
    public final long shardId;
    public final int currentCharge;
    /**
     * 消費可能なアイテムか
     */
    public final boolean consumable;
    public final int dailyLimit;
    public final int dailyRemaining;
    public final int consumePoint;
    @ColumnInfo
    public final int minChargeValue;
    @ColumnInfo
    public final int maxChargeValue;

    /**
     * Each value is stored as given. Nothing checks the fields against each other, for example
     * that minChargeValue is at most maxChargeValue or that dailyRemaining fits within dailyLimit.
     */
    public LocalShard(final long shardId, final int currentCharge, final boolean consumable, final int dailyLimit, final int dailyRemaining, final int consumePoint, final int minChargeValue, final int maxChargeValue) {
        this.shardId = shardId;
        this.currentCharge = currentCharge;
        this.consumable = consumable;
        this.dailyLimit = dailyLimit;
        this.dailyRemaining = dailyRemaining;
        this.consumePoint = consumePoint;
        this.minChargeValue = minChargeValue;
        this.maxChargeValue = maxChargeValue;
    }

    public int getCurrentCharge() {
        return currentCharge;
    }

    public boolean getConsumable() {
        return consumable;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }

    public int getDailyRemaining() {
        return dailyRemaining;
    }

    public int getConsumePoint() {
        return consumePoint;
    }

    public long getShardId() {
        return shardId;
    }

    public int getMaxChargeValue() {
        return maxChargeValue;
    }

    public int getMinChargeValue() {
        return minChargeValue;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalShard)) return false;

        final LocalShard shard = (LocalShard) o;

        // Every one of the eight fields must match, so a shard whose dailyRemaining has changed
        // compares unequal to its earlier copy.
        if (shardId != shard.shardId) return false;
        if (currentCharge != shard.currentCharge) return false;
        if (consumable != shard.consumable) return false;
        if (dailyLimit != shard.dailyLimit) return false;
        if (dailyRemaining != shard.dailyRemaining) return false;
        if (consumePoint != shard.consumePoint) return false;
        if (minChargeValue != shard.minChargeValue) return false;
        if (maxChargeValue != shard.maxChargeValue) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines all eight field hashes with the multiplier 31 in the order equals checks them.
        int result = Long.hashCode(shardId);
        result = 31 * result + Integer.hashCode(currentCharge);
        result = 31 * result + Boolean.hashCode(consumable);
        result = 31 * result + Integer.hashCode(dailyLimit);
        result = 31 * result + Integer.hashCode(dailyRemaining);
        result = 31 * result + Integer.hashCode(consumePoint);
        result = 31 * result + Integer.hashCode(minChargeValue);
        result = 31 * result + Integer.hashCode(maxChargeValue);
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        // shardId is printed under the label id.
        return "LocalShard(id=" + shardId + ", currentCharge=" + currentCharge + ", consumable=" + consumable + ", dailyLimit=" + dailyLimit + ", dailyRemaining=" + dailyRemaining + ", consumePoint=" + consumePoint + ", minChargeValue=" + minChargeValue + ", maxChargeValue=" + maxChargeValue + ")";
    }
}
