/*
 * Immutable result holding hasRegisteredPurchase. equals and hashCode depend only on that flag, so
 * any two instances built with the same value compare equal and share a hash.
 */
package app.usecase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZalsaNorUseCaseResult {
  public final boolean hasRegisteredPurchase;

  public ZalsaNorUseCaseResult(boolean hasRegisteredPurchase) {
    this.hasRegisteredPurchase = hasRegisteredPurchase;
  }

  public final boolean getHasRegisteredPurchase() {
    return this.hasRegisteredPurchase;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof ZalsaNorUseCaseResult)) return false;
    ZalsaNorUseCaseResult result = (ZalsaNorUseCaseResult) other;
    return this.hasRegisteredPurchase == result.hasRegisteredPurchase;
  }

  @Override
  public int hashCode() {
    return Boolean.hashCode(this.hasRegisteredPurchase);
  }

  @Override
  @NotNull
  public String toString() {
    // For false this prints HandlePointOnClickZalsaNorUseCaseResult(hasRegisteredPurchase=false).
    return "HandlePointOnClickZalsaNorUseCaseResult(hasRegisteredPurchase=" + this.hasRegisteredPurchase + ")";
  }
}
