package app.action;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no data. The shared INSTANCE can stand in for every use.
 */
public final class MailTokenSignInFailedAction extends Action {
    @NotNull
    public static final MailTokenSignInFailedAction INSTANCE = new MailTokenSignInFailedAction();
}
