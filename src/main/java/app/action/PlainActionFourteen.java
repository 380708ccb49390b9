/*
 * An Action subclass that adds no fields; callers can reuse its shared INSTANCE.
 */
package app.action;

import org.jetbrains.annotations.NotNull;

public final class PlainActionFourteen extends Action {
    @NotNull public static final PlainActionFourteen INSTANCE = new PlainActionFourteen();
}
