/*
 * Checked exception exposed as a shared INSTANCE, built when the class is initialised.
 */
package api;

import org.jetbrains.annotations.NotNull;

public final class ApiUnauthorizedException extends Exception {
    @NotNull
    public static final ApiUnauthorizedException INSTANCE = new ApiUnauthorizedException();
}
