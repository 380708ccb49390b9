/*
 * Immutable result carrying one flag, isAuthenticated, with value equality. Two instances are
 * equal exactly when their flags match, and hashCode follows Boolean.hashCode, so equal instances
 * hash alike.
 */
package app.usecase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExternalServiceButtonClickUseCaseResult {
  public final boolean isAuthenticated;

  public ExternalServiceButtonClickUseCaseResult(boolean isAuthenticated) {
    this.isAuthenticated = isAuthenticated;
  }

  public final boolean isAuthenticated() {
    return this.isAuthenticated;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof ExternalServiceButtonClickUseCaseResult)) return false;
    ExternalServiceButtonClickUseCaseResult result = (ExternalServiceButtonClickUseCaseResult) other;
    return this.isAuthenticated == result.isAuthenticated;
  }

  @Override
  public int hashCode() {
    return Boolean.hashCode(this.isAuthenticated);
  }

  @Override
  @NotNull
  public String toString() {
    // Uses its own fixed label; for example, true prints
    // HandlePointProcessExternalServiceButtonClickUseCaseResult(isAuthenticated=true).
    return "HandlePointProcessExternalServiceButtonClickUseCaseResult(isAuthenticated=" + this.isAuthenticated + ")";
  }
}
