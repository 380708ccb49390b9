/*
 * Mail service with two sign-in paths, by password or by token, plus sign-up; it does not extend
 * AuthService. Each method takes a Continuation for its result and may throw IOException.
 */
package app.auth;

import java.io.IOException;

import jp.cyrinix.code.api.request.signin.MailSignInWithPasswordRequest;
import jp.cyrinix.code.api.request.signin.MailSignInWithTokenRequest;
import jp.cyrinix.code.api.request.signup.MailSignUpRequest;
import jp.cyrinix.code.api.response.SignInResponseAll;
import jp.cyrinix.code.api.response.SignUpResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface MailAuthService {
        /**
         * Both sign-in paths yield the same SignInResponseAll type, so callers can handle their
         * results alike.
         */
        Object signInWithPassword(@NotNull MailSignInWithPasswordRequest request,
                              @NotNull Continuation<? super SignInResponseAll> $completion) throws IOException;

        Object signInWithToken(@NotNull MailSignInWithTokenRequest request,
                           @NotNull Continuation<? super SignInResponseAll> $completion) throws IOException;

        Object signUp(@NotNull MailSignUpRequest request,
                  @NotNull Continuation<? super SignUpResponse> $completion) throws IOException;
}
