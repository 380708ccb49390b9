/*
 * Stateless Action subtype; a single instance is built during class initialization and exposed
 * through the constant INSTANCE.
 */
package app.action2;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

public final class CameraActionBeta extends Action {
    @NotNull
    public static final CameraActionBeta INSTANCE;

    static {
        CameraActionBeta instance;
        instance = new CameraActionBeta();
        INSTANCE = instance;
    }
}
