/*
 * Declares a plain synchronous action returning its flash light result directly, without a
 * continuation.
 */
package gartania;

import org.jetbrains.annotations.NotNull;

public interface OnFlashLightButtonClickUseCase {

    @NotNull
    GartaNiaV3OnFlashLightButtonClickUseCaseResult execute();
}
