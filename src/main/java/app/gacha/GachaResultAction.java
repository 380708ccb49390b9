/*
 * Stateless Action subclass with no fields, exposed through one shared INSTANCE.
 */
package app.gacha;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

public final class GachaResultAction extends Action {

    @NotNull
    public static final GachaResultAction INSTANCE = new GachaResultAction();
}
