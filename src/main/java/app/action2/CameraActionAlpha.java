/*
 * Action subtype with no fields; its static initializer creates one shared instance when the class
 * initializes and publishes it as INSTANCE.
 */
package app.action2;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

public final class CameraActionAlpha extends Action {
    @NotNull
    public static final CameraActionAlpha INSTANCE;

    static {
        CameraActionAlpha instance;
        instance = new CameraActionAlpha();
        INSTANCE = instance;
    }
}
