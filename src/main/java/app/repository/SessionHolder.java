/*
 * Holds the ApiService that ApiClientProvider returns at the moment each instance is constructed.
 */
package app.repository;

import org.jetbrains.annotations.NotNull;

import api.ApiClientProvider;
import api.ApiService;
import api.ExceptionMapper;

public final class SessionHolder implements ServiceMarker, ExceptionMapper {
    @NotNull
    public final ApiService store = ApiClientProvider.Companion.getService();
}
