package app.auth;

import java.io.IOException;

import jp.cyrinix.code.api.response.SignInResponseAll;
import jp.cyrinix.code.api.response.SignUpResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ph.f;

/**
 * Generic over both request types. Only signUp declares IOException, so implementations cannot
 * throw it from signIn.
 */
public interface AuthService<SignInRequest, SignUpRequest> {

    @Nullable
    Object signIn(SignInRequest request,
                  @NotNull f<? super SignInResponseAll> $completion);

    @Nullable
    Object signUp(SignUpRequest request,
                  @NotNull f<? super SignUpResponse> $completion) throws IOException;
}
