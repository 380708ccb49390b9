/*
 * Stateless action with one shared instance, INSTANCE, created at class load.
 */
package app.action;

import org.jetbrains.annotations.NotNull;

public final class SimpleAction31 extends Action {
    @NotNull
    public static final SimpleAction31 INSTANCE = new SimpleAction31();
}
