/*
 * Apple form of AuthService over Apple request types, with an access token property. signIn takes
 * a Continuation that receives a SignInResponseAll, in the Kotlin coroutine calling style.
 */
package app.auth;

import jp.cyrinix.code.api.request.signin.AppleSignInRequest;
import jp.cyrinix.code.api.request.signup.AppleSignUpRequest;
import jp.cyrinix.code.api.response.SignInResponseAll;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface AppleAuthService extends AuthService<AppleSignInRequest, AppleSignUpRequest> {
    void setAccessToken(@NotNull String accessToken);

    @NotNull
    String getAccessToken();

        Object signIn(@NotNull AppleSignInRequest request,
                  @NotNull Continuation<? super SignInResponseAll> $completion);
}
