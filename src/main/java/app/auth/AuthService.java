/*
 * Generic sign-in and sign-up contract parameterized by request types. Both methods take a Kotlin
 * Continuation and return Object, delivering SignInResponseAll or SignUpResponse, and signUp may
 * throw IOException.
 */
package app.auth;

import java.io.IOException;

import jp.cyrinix.code.api.response.SignInResponseAll;
import jp.cyrinix.code.api.response.SignUpResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface AuthService<SignInRequest, SignUpRequest> {

        Object signIn(SignInRequest request,
                  @NotNull Continuation<? super SignInResponseAll> $completion);

        Object signUp(SignUpRequest request,
                  @NotNull Continuation<? super SignUpResponse> $completion) throws IOException;
}
