/*
 * Action subtype without state; the static block builds one instance at class initialization and
 * exposes it as INSTANCE.
 */
package app.action2;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

public final class CameraActionIota extends Action {
    @NotNull
    public static final CameraActionIota INSTANCE;

    static {
        CameraActionIota instance;
        instance = new CameraActionIota();
        INSTANCE = instance;
    }
}
