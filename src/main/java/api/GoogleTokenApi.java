package api;

import jp.cyrinix.code.api.response.google.GoogleTokenResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoogleTokenApi {
    /**
     * The five fields are sent form-encoded in the request body, in parameter order, and all are
     * declared non-null.
     */
    @FormUrlEncoded
    @POST("/oauth2/v4/token")
    @Nullable
    Object requestToken(@Field("grant_type") @NotNull String str, @Field("client_id") @NotNull String str2, @Field("client_secret") @NotNull String str3, @Field("redirect_uri") @NotNull String str4, @Field("code") @NotNull String str5, @NotNull kotlin.coroutines.Continuation<? super GoogleTokenResponse> continuation);
}
