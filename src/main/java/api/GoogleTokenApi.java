/*
 * Retrofit call that POSTs to /oauth2/v4/token with five named string fields and suspends until
 * the reply is decoded as a GoogleTokenResponse.
 */
package api;

import jp.cyrinix.code.api.response.google.GoogleTokenResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoogleTokenApi {
    /**
     * FormUrlEncoded sends each Field as a URL-encoded key=value pair in an
     * application/x-www-form-urlencoded body.
     */
    @FormUrlEncoded
    @POST("/oauth2/v4/token")
    @Nullable
    Object requestToken(@Field("grant_type") @NotNull String grantType, @Field("client_id") @NotNull String clientId, @Field("client_secret") @NotNull String clientSecret, @Field("redirect_uri") @NotNull String redirectUri, @Field("code") @NotNull String code, @NotNull kotlin.coroutines.Continuation<? super GoogleTokenResponse> continuation);
}
