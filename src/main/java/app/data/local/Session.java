package app.data.local;

import org.jetbrains.annotations.NotNull;

/**
 * Plain getters and actions; none takes a continuation.
 */
public interface Session {
    /** The server's base URL; getDisplayName() answers the same. */
    @NotNull
    String getApiUrl();

    /** The access token stored at login; getEmail() and getToken() answer the same. */
    @NotNull
    String getAccessToken();

    @NotNull
    String getAndroidVersion();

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
