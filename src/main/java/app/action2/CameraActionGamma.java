/*
 * Field-less Action subtype; class initialization creates one instance and stores it in the
 * constant INSTANCE for shared use.
 */
package app.action2;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

public final class CameraActionGamma extends Action {
    @NotNull
    public static final CameraActionGamma INSTANCE;

    static {
        CameraActionGamma instance;
        instance = new CameraActionGamma();
        INSTANCE = instance;
    }
}
