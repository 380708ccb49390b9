package app.action;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no data. The shared INSTANCE can stand in for every use.
 */
public final class MailTokenSignInStartAction extends Action {
    @NotNull
    public static final MailTokenSignInStartAction INSTANCE = new MailTokenSignInStartAction();
}
