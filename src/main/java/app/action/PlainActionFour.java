/*
 * An Action subclass that adds no fields; callers can reuse its shared INSTANCE.
 */
package app.action;

import org.jetbrains.annotations.NotNull;

public final class PlainActionFour extends Action {
    @NotNull public static final PlainActionFour INSTANCE = new PlainActionFour();
}
