/*
 * Immutable wrapper for one long commodity id, with equality, hashing and text built only from
 * that id.
 */
package app.purchase3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PelriRenV3OnCommodityRegisterUseCaseResult {
    public final long commodityId;

    public PelriRenV3OnCommodityRegisterUseCaseResult(long commodityId) {
        this.commodityId = commodityId;
    }

    public final long getCommodityId() {
        return this.commodityId;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PelriRenV3OnCommodityRegisterUseCaseResult) || this.commodityId != ((PelriRenV3OnCommodityRegisterUseCaseResult) other).commodityId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low 32 bits by XOR, so id 5 hashes to 5
        // and id 4294967296 hashes to 1.
        return Long.hashCode(this.commodityId);
    }

    @NotNull
    public String toString() {
        return "PelriRenV3OnCommodityRegisterUseCaseResult(commodityId=" + this.commodityId + ")";
    }
}
