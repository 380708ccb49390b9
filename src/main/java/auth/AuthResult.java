/*
 * Abstract value for an authentication outcome: one of three status values, an optional token and
 * a long expiry. It is assembled through a fluent builder whose concrete type is
 * AuthResultImpl.Builder.
 */
package auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AuthResult {

    @Nullable
    public abstract Status getStatus();

    @Nullable
    public abstract String getToken();

    @NonNull
    public abstract long getExpiry();

    public enum Status {
        OK, BAD_CONFIG, AUTH_ERROR
    }

    @NonNull
    public static AuthResultBuilder newBuilder() {
        // Only the expiry is preset, to 0L. Status and token are left to the caller, which matches
        // their Nullable getters.
        return (new AuthResultImpl.Builder()).setExpiry(0L);
    }

    public static abstract class AuthResultBuilder {

        @NonNull
        public abstract AuthResultBuilder setStatus(@NonNull Status status);

        @NonNull
        public abstract AuthResultBuilder setToken(@NonNull String token);

        @NonNull
        public abstract AuthResultBuilder setExpiry(long expiry);

        @NonNull
        public abstract AuthResult build();
    }
}
