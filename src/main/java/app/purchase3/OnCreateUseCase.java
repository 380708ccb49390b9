/*
 * Declares a synchronous create step that returns flags, given whether this is a re-creation.
 */
package app.purchase3;

import org.jetbrains.annotations.NotNull;

public interface OnCreateUseCase {

    @NotNull
    public abstract OnCreateUseCaseResult onCreate(boolean isReCreate);
}
