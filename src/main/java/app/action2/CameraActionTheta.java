/*
 * Stateless Action subtype; one instance is built during class initialization and published
 * through the constant INSTANCE.
 */
package app.action2;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

public final class CameraActionTheta extends Action {
    @NotNull
    public static final CameraActionTheta INSTANCE;

    static {
        CameraActionTheta instance;
        instance = new CameraActionTheta();
        INSTANCE = instance;
    }
}
