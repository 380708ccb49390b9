package app.data.local;

import org.jetbrains.annotations.NotNull;

/**
 * Plain getters and actions; none takes a continuation.
 */
public interface Session {
    @NotNull
    String getDisplayName();

    @NotNull
    String getEmail();

    @NotNull
    String getToken();

    @NotNull
    String getUserId();

    public void logout();

    public int getRetryCount();

    public boolean isActive();

    public boolean isVerified();
}
