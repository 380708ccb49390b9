/*
 * Checked exception exposed as a shared INSTANCE, built when the class is initialised.
 */
package api;

import org.jetbrains.annotations.NotNull;

public final class ApiTimeoutException extends Exception {
    @NotNull
    public static final ApiTimeoutException INSTANCE = new ApiTimeoutException();
}
