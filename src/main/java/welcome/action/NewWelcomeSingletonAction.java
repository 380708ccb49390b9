/*
 * Exposes one shared action with no fields through the static INSTANCE field.
 */
package welcome.action;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

public final class NewWelcomeSingletonAction extends Action {
    @NotNull
    public static final NewWelcomeSingletonAction INSTANCE = new NewWelcomeSingletonAction();
}
