package app.action;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no data. The shared INSTANCE can stand in for every use.
 */
public final class SimpleAction38 extends Action {
    @NotNull
    public static final SimpleAction38 INSTANCE = new SimpleAction38();
}
