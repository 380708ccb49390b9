/*
 * Immutable value holding one int, currentPoint. Equality and hash depend only on that int, so two
 * results with the same point compare equal.
 */
package app.usecase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateUseCaseResult {
  public final int currentPoint;

  public CreateUseCaseResult(int currentPoint) {
    this.currentPoint = currentPoint;
  }

  public final int getCurrentPoint() {
    return this.currentPoint;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof CreateUseCaseResult)) return false;
    CreateUseCaseResult result = (CreateUseCaseResult) other;
    return this.currentPoint == result.currentPoint;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(this.currentPoint);
  }

  @Override
  @NotNull
  public String toString() {
    // Prints a fixed label; for example, currentPoint 7 gives
    // HandlePointOnCreateUseCaseResult(currentPoint=7).
    return "HandlePointOnCreateUseCaseResult(currentPoint=" + this.currentPoint + ")";
  }
}
