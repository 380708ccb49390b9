/*
 * Immutable value holding one approved point count. Equality and hashing depend on that int alone,
 * so two results holding 1000 are equal and both hash to Integer.hashCode(1000), which is 1000.
 */
package app.points;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PointExchangeResult {
    public final int approvedTamaruPoint;

    public PointExchangeResult(int approvedTamaruPoint) {
        this.approvedTamaruPoint = approvedTamaruPoint;
    }

    public final int getApprovedTamaruPoint() {
        return this.approvedTamaruPoint;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(other instanceof PointExchangeResult)) return false;
        PointExchangeResult result = (PointExchangeResult) other;
        return this.approvedTamaruPoint == result.approvedTamaruPoint;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.approvedTamaruPoint);
    }

    @Override
    @NotNull
    public String toString() {
        return "PointExchangeAmazonV2OnCreateUseCaseResult(approvedTamaruPoint="
                + this.approvedTamaruPoint
                + ")";
    }
}
