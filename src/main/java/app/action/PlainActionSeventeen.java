/*
 * An Action subclass that adds no fields; callers can reuse its shared INSTANCE.
 */
package app.action;

import org.jetbrains.annotations.NotNull;

public final class PlainActionSeventeen extends Action {
    @NotNull public static final PlainActionSeventeen INSTANCE = new PlainActionSeventeen();
}
