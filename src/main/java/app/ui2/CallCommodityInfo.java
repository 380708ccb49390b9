/*
 * Wraps one long id as an immutable value; equals, hashCode and toString all depend only on that
 * id, so two instances with the same id are equal and hash alike.
 */
package app.ui2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 商品IDを保持するデータクラス。
 */
@StabilityInferred(parameters = 1)
public final class CallCommodityInfo {
    public final long commodityId;

    public CallCommodityInfo(long commodityId) {
        this.commodityId = commodityId;
    }

    public final long getCommodityId() {
        return this.commodityId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null and for other types, so equals(null) returns false without
        // attempting a cast.
        if (!(obj instanceof CallCommodityInfo)) {
            return false;
        }
        return this.commodityId == ((CallCommodityInfo) obj).commodityId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.commodityId);
    }

    @Override
    @NotNull
    public String toString() {
        return "CallCommodityInfo(commodityId=" + this.commodityId + ")";
    }
}
