/*
 * Holds an authentication result as an immutable value built through the nested Builder. The
 * Builder collects status, token and expiry in mutable fields, and build copies them into a new
 * AuthResultImpl. A field that was never set stays null, or 0 for the expiry. Equality and hashing
 * use all three values.
 */
package auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The value class behind AuthResult.newBuilder(): status, token and expiry, compared by value.
 */
final class AuthResultImpl extends AuthResult {
    @Nullable
    private final Status status;
    @Nullable
    private final String token;
    private final long expiry;

    private AuthResultImpl(@Nullable Status status, @Nullable String token, long expiry) {
        this.status = status;
        this.token = token;
        this.expiry = expiry;
    }

    @Nullable
    @Override
    public Status getStatus() {
        return status;
    }

    @Nullable
    @Override
    public String getToken() {
        return token;
    }

    @Override
    public long getExpiry() {
        return expiry;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AuthResult, not only this class, and reads the other side through its
        // getters; a null argument fails the instanceof test and gives false.
        if (!(o instanceof AuthResult)) {
            return false;
        }
        AuthResult that = (AuthResult) o;
        return java.util.Objects.equals(status, that.getStatus())
                && java.util.Objects.equals(token, that.getToken())
                && expiry == that.getExpiry();
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes expiry to a Long; results that are equal under equals therefore get
        // the same hash code.
        return java.util.Objects.hash(status, token, expiry);
    }

    @Override
    public String toString() {
        return "AuthResult{status=" + status + ", token=" + token + ", expiry=" + expiry + "}";
    }

    /**
     * Each setter returns this same builder so calls can be chained, and every build call makes a
     * new result from the current values.
     */
    static final class Builder extends AuthResultBuilder {
        @Nullable
        private Status status;
        @Nullable
        private String token;
        private long expiry;

        @NonNull
        @Override
        public AuthResultBuilder setStatus(@NonNull Status status) {
            this.status = status;
            return this;
        }

        @NonNull
        @Override
        public AuthResultBuilder setToken(@NonNull String token) {
            this.token = token;
            return this;
        }

        @NonNull
        @Override
        public AuthResultBuilder setExpiry(long expiry) {
            this.expiry = expiry;
            return this;
        }

        @NonNull
        @Override
        public AuthResult build() {
            return new AuthResultImpl(status, token, expiry);
        }
    }
}
