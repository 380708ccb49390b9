/*
 * Retrofit declaration of the app's HTTP endpoints. Each method takes a Continuation, which makes
 * it a Kotlin suspend function as seen from Java, and its Object return is either the decoded
 * response or the suspension marker. Every path starts with a slash, so Retrofit resolves it
 * against the host root of the base URL and drops any path the base URL has. Typed request bodies
 * go through whatever converter the Retrofit instance is built with, and a non-2xx reply surfaces
 * as an HttpException rather than as a value.
 */
package api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import jp.cyrinix.code.api.request.connections.ConnectDAccountRequest;
import jp.cyrinix.code.api.request.profile.UpdateEmailTokenRequest;
import jp.cyrinix.code.api.request.profile.UserProfileUpdateRequest;
import jp.cyrinix.code.api.request.signin.AppleSignInRequest;
import jp.cyrinix.code.api.request.signin.GoogleSignInRequest;
import jp.cyrinix.code.api.request.signin.MailSignInWithPasswordRequest;
import jp.cyrinix.code.api.request.signin.MailSignInWithTokenRequest;
import jp.cyrinix.code.api.request.signup.AppleSignUpRequest;
import jp.cyrinix.code.api.request.signup.GoogleSignUpRequest;
import jp.cyrinix.code.api.request.signup.MailSignUpRequest;
import jp.cyrinix.code.api.response.AuthResponseAll;
import jp.cyrinix.code.api.response.PostResponse;
import jp.cyrinix.code.api.response.ProfileResponse;
import jp.cyrinix.code.api.response.SignInResponseAll;
import jp.cyrinix.code.api.response.SignUpResponse;
import jp.cyrinix.code.api.response.connections.AuthUrlResponse;
import jp.cyrinix.code.api.response.enquete.AnswerResponse;
import jp.cyrinix.code.api.response.enquete.EnqueteShowResponse;
import jp.cyrinix.code.api.response.master.ZipCodeResponse;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The code is URL-encoded into the code query parameter, e.g. a code of 123 requests
     * /v1/master/address/find_by_code?code=123.
     */
    @GET("/v1/master/address/find_by_code")
    @Nullable
    Object findZipCode(@Query("code") @NotNull String code, @NotNull Continuation<? super ZipCodeResponse> continuation);

    @GET("/v1/auth")
    @Nullable
    Object getAuth(@NotNull Continuation<? super AuthResponseAll> continuation);

    @GET("/v1/my/connections/d_account/auth_url")
    @Nullable
    Object getConnectAuthUrl(@NotNull Continuation<? super AuthUrlResponse> continuation);

    @GET("/v1/my/profile")
    @Nullable
    Object getProfile(@NotNull Continuation<? super ProfileResponse> continuation);

    /**
     * Takes a prebuilt RequestBody, so the caller picks its media type and bytes and no converter
     * runs.
     */
    @POST("/v1/my/answer")
    @Nullable
    Object postAnswer(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super AnswerResponse> continuation);

    /**
     * Shares POST /v1/sign_in with signInWithPassword, and only the request body type differs
     * between them.
     */
    @POST("/v1/sign_in")
        Object signInWithToken(@Body @NotNull MailSignInWithTokenRequest mailSignInWithTokenRequest, @NotNull Continuation<? super SignInResponseAll> continuation);

    /**
     * Completes with Unit, so no reply content is handed back to the caller.
     */
    @POST("/v1/my/profile/update_part")
    @Nullable
    Object updateProfile(@Body @NotNull UserProfileUpdateRequest userProfileUpdateRequest, @NotNull Continuation<? super Unit> continuation);

    @POST("/v1/my/connections/d_account")
    @Nullable
    Object connectDAccount(@Body @NotNull ConnectDAccountRequest connectDAccountRequest, @NotNull Continuation<? super PostResponse> continuation);

    @POST("/v1/sign_in/apple")
        Object signInWithApple(@Body @NotNull AppleSignInRequest appleSignInRequest, @NotNull Continuation<? super SignInResponseAll> continuation);

    /**
     * Each of the mail, Google and Apple sign-up calls completes with SignUpResponse, while each
     * sign-in call completes with SignInResponseAll.
     */
    @POST("/v1/sign_up")
        Object signUpWithMail(@Body @NotNull MailSignUpRequest mailSignUpRequest, @NotNull Continuation<? super SignUpResponse> continuation);

    @POST("/v1/sign_in/google")
        Object signInWithGoogle(@Body @NotNull GoogleSignInRequest googleSignInRequest, @NotNull Continuation<? super SignInResponseAll> continuation);

    @POST("/v1/sign_in")
        Object signInWithPassword(@Body @NotNull MailSignInWithPasswordRequest mailSignInWithPasswordRequest, @NotNull Continuation<? super SignInResponseAll> continuation);

    @POST("/v1/update_email_token")
    @Nullable
    Object updateEmailToken(@Body @NotNull UpdateEmailTokenRequest updateEmailTokenRequest, @NotNull Continuation<? super Unit> continuation);

    @POST("/v1/sign_up/google")
        Object signUpWithGoogle(@Body @NotNull GoogleSignUpRequest googleSignUpRequest, @NotNull Continuation<? super SignUpResponse> continuation);

    /**
     * The id fills the path template, e.g. id 42 requests /v1/my/enquetes/42.json.
     */
    @GET("/v1/my/enquetes/{id}.json")
    @Nullable
    Object getEnquete(@Path("id") long id, @NotNull Continuation<? super EnqueteShowResponse> continuation);

    @POST("/v1/sign_up/apple")
        Object signUpWithApple(@Body @NotNull AppleSignUpRequest appleSignUpRequest, @NotNull Continuation<? super SignUpResponse> continuation);
}
