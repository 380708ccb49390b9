/*
 * Immutable single-flag value returned directly by OnFlashLightButtonClickUseCase.execute,
 * compared, hashed and printed by that flag alone.
 */
package gartania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GartaNiaV3OnFlashLightButtonClickUseCaseResult {

    // フラッシュライトを点灯するかどうか
    public final boolean shouldTurnOnFlashLight;

    public GartaNiaV3OnFlashLightButtonClickUseCaseResult(
            final boolean shouldTurnOnFlashLight
    ) {
        this.shouldTurnOnFlashLight = shouldTurnOnFlashLight;
    }

    public boolean getShouldTurnOnFlashLight() {
        return shouldTurnOnFlashLight;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof GartaNiaV3OnFlashLightButtonClickUseCaseResult)) return false;
        GartaNiaV3OnFlashLightButtonClickUseCaseResult that = (GartaNiaV3OnFlashLightButtonClickUseCaseResult) o;
        // Only two distinct values exist, so any two results holding the same flag are equal.
        return shouldTurnOnFlashLight == that.shouldTurnOnFlashLight;
    }

    @Override
    public int hashCode() {
        // Gives 1231 for true and 1237 for false.
        return Boolean.hashCode(shouldTurnOnFlashLight);
    }

    @NotNull
    @Override
    public String toString() {
        // Prints e.g. GartaNiaV3OnFlashLightButtonClickUseCaseResult(shouldTurnOnFlashLight=true).
        return "GartaNiaV3OnFlashLightButtonClickUseCaseResult(shouldTurnOnFlashLight=" + shouldTurnOnFlashLight + ')';
    }
}
