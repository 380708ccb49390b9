/*
 * Google form of AuthService over Google request types; it restates signIn with a non-null request
 * and inherits signUp.
 */
package app.auth;

import jp.cyrinix.code.api.request.signin.GoogleSignInRequest;
import jp.cyrinix.code.api.request.signup.GoogleSignUpRequest;
import jp.cyrinix.code.api.response.SignInResponseAll;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface GoogleAuthService extends AuthService<GoogleSignInRequest, GoogleSignUpRequest> {

        Object signIn(@NotNull GoogleSignInRequest request,
                  @NotNull Continuation<? super SignInResponseAll> $completion);
}
