/*
 * Stateless Action subclass with no fields, exposed through a shared INSTANCE.
 */
package app.gacha;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

public final class GachaSkipAction extends Action {

    @NotNull
    public static final GachaSkipAction INSTANCE = new GachaSkipAction();
}
