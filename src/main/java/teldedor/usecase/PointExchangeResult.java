/*
 * Wraps one int, approvedPoint, fixed at construction, and compares by it. Two results are equal
 * exactly when their approvedPoint values match, and hashCode is Integer.hashCode of it, so new
 * PointExchangeResult(120) hashes to 120.
 */
package teldedor.usecase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ポイント交換結果
 */
public final class PointExchangeResult {
    public PointExchangeResult(int approvedPoint) {
        this.approvedPoint = approvedPoint;
    }

    public final int getApprovedPoint() {
        return this.approvedPoint;
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointExchangeResult))
            return false;
        PointExchangeResult pointExchangeResult = (PointExchangeResult) other;
        return this.approvedPoint == pointExchangeResult.approvedPoint;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Integer.hashCode(this.approvedPoint);
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        // The printed text uses different class and field names from this class's own, so log
        // searches must use the string written here.
        return "PointExchangeTeldeDorOnCreateUseCaseResult(approvedTamaruPoint=" + this.approvedPoint + ')';
    }
    public final int approvedPoint;
}
