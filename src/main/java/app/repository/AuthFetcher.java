/*
 * Declares one suspending fetch of an AuthResponse, which arrives through the Continuation; the
 * returned Object is either that response or the coroutine suspension marker.
 */
package app.repository;

import jp.cyrinix.code.api.response.auth.AuthResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiBadRequestException;
import api.ApiDecodeException;
import api.ApiInvalidTokenException;
import api.ApiUnauthorizedException;
import kotlin.coroutines.Continuation;

public interface AuthFetcher {
    /**
     * The throws clause names the failures this fetch can report: a locked account and the
     * unauthorized, bad-request, invalid-token and decode Api exceptions.
     */
    Object fetchAuth(@NotNull Continuation<? super AuthResponse> continuation) throws AccountLockedError, ApiUnauthorizedException, ApiBadRequestException, ApiInvalidTokenException, ApiDecodeException;
}
