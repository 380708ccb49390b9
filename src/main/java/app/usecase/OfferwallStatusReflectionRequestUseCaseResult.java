/*
 * Immutable result reporting whether the offerwall is enabled. Equality, hashing and the string
 * form all depend on isOfferwallEnabled alone, so two instances with the same flag are equal and
 * hash alike.
 */
package app.usecase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OfferwallStatusReflectionRequestUseCaseResult {
  public final boolean isOfferwallEnabled;

  public OfferwallStatusReflectionRequestUseCaseResult(boolean isOfferwallEnabled) {
    this.isOfferwallEnabled = isOfferwallEnabled;
  }

  public final boolean isOfferwallEnabled() {
    return this.isOfferwallEnabled;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof OfferwallStatusReflectionRequestUseCaseResult)) return false;
    OfferwallStatusReflectionRequestUseCaseResult result = (OfferwallStatusReflectionRequestUseCaseResult) other;
    return this.isOfferwallEnabled == result.isOfferwallEnabled;
  }

  @Override
  public int hashCode() {
    return Boolean.hashCode(this.isOfferwallEnabled);
  }

  @Override
  @NotNull
  public String toString() {
    // Example: an enabled result prints
    // HandlePointOnOfferwallStatusReflectionRequestUseCaseResult(isOfferwallEnabled=true).
    return "HandlePointOnOfferwallStatusReflectionRequestUseCaseResult(isOfferwallEnabled=" + this.isOfferwallEnabled + ")";
  }
}
