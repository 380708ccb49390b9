/*
 * Checked exception exposed as a shared INSTANCE, built when the class is initialised.
 */
package api;

import org.jetbrains.annotations.NotNull;

public final class ApiForbiddenException extends Exception {
    @NotNull
    public static final ApiForbiddenException INSTANCE = new ApiForbiddenException();
}
