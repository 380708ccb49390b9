/*
 * Stateless Action subtype whose static initializer creates one shared object, reachable through
 * the public constant INSTANCE.
 */
package app.action2;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

public final class CameraActionKappa extends Action {
    @NotNull
    public static final CameraActionKappa INSTANCE;

    static {
        CameraActionKappa instance;
        instance = new CameraActionKappa();
        INSTANCE = instance;
    }
}
