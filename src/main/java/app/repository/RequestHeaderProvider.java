/*
 * Supplies request data: resolves relative URLs and gives the headers, user agent and app version,
 * all declared non-null.
 */
package app.repository;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface RequestHeaderProvider {
    @NotNull
    String resolveUrl(@NotNull String relativeUrl);

    @NotNull
    Map<String, String> getHeaders();

    @NotNull
    String getUserAgent();

    @NotNull
    String getAppVersion();
}
