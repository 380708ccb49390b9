/*
 * Stateless action reached through one shared instance, INSTANCE, created at load.
 */
package app.action;

import org.jetbrains.annotations.NotNull;

public final class SimpleAction11 extends Action {
    @NotNull
    public static final SimpleAction11 INSTANCE = new SimpleAction11();
}
