/*
 * Checked exception exposed as a shared INSTANCE, built when the class is initialised.
 */
package api;

import org.jetbrains.annotations.NotNull;

public final class ApiEmptyBodyException extends Exception {
    @NotNull
    public static final ApiEmptyBodyException INSTANCE = new ApiEmptyBodyException();
}
