/*
 * Action subtype with no fields; one instance is created when the class is first initialized and
 * is kept in INSTANCE for reuse.
 */
package app.action2;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

public final class CameraActionLambda extends Action {
    @NotNull
    public static final CameraActionLambda INSTANCE;

    static {
        CameraActionLambda instance;
        instance = new CameraActionLambda();
        INSTANCE = instance;
    }
}
