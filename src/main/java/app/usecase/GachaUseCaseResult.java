/*
 * Immutable result with a single playable flag. equals compares only that flag and hashCode uses
 * Boolean.hashCode, so results with the same flag are interchangeable as map keys.
 */
package app.usecase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GachaUseCaseResult {
  public final boolean playable;

  public GachaUseCaseResult(boolean playable) {
    this.playable = playable;
  }

  public final boolean getPlayable() {
    return this.playable;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof GachaUseCaseResult)) return false;
    GachaUseCaseResult result = (GachaUseCaseResult) other;
    return this.playable == result.playable;
  }

  @Override
  public int hashCode() {
    return Boolean.hashCode(this.playable);
  }

  @Override
  @NotNull
  public String toString() {
    // For playable false this yields HandlePointOnClickGachaUseCaseResult(playable=false).
    return "HandlePointOnClickGachaUseCaseResult(playable=" + this.playable + ")";
  }
}
