/*
 * Declares a synchronous call that returns the light-flag result each time it runs.
 */
package app.purchase3;

import org.jetbrains.annotations.NotNull;

public interface OnClickLightUseCase {

    @NotNull
    public abstract OnClickLightResult execute();
}
