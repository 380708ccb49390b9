/*
 * Field-less Action subtype; its static initializer creates a single instance at class
 * initialization and exposes it as INSTANCE.
 */
package app.action2;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

public final class CameraActionMu extends Action {
    @NotNull
    public static final CameraActionMu INSTANCE;

    static {
        CameraActionMu instance;
        instance = new CameraActionMu();
        INSTANCE = instance;
    }
}
