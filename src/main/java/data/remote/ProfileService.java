/*
 * Reads the profile and writes it through three update calls: one general update and two specific
 * updates, each taking its own request type. All updates yield Unit.
 */
package data.remote;

import java.io.IOException;

import api.ApiConflictException;
import kotlin.Unit;
import jp.cyrinix.code.api.request.profile.UpdateProfilePexRequest;
import jp.cyrinix.code.api.request.profile.UpdateProfileRequest;
import jp.cyrinix.code.api.request.profile.UpdateProfileWaonRequest;
import jp.cyrinix.code.api.response.profile.ProfileResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

public interface ProfileService {

    Object fetchProfile(@NotNull Continuation<? super ProfileResponse> continuation);

    /**
     * The two specific updates also declare ApiConflictException, while updateProfile declares
     * only IOException and fetchProfile declares none.
     */
    Object updatePexProfile(@NotNull UpdateProfilePexRequest request, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiConflictException;
    Object updateWaonProfile(@NotNull UpdateProfileWaonRequest request, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiConflictException;

    Object updateProfile(@NotNull UpdateProfileRequest updateProfileRequest, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
