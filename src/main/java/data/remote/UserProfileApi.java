/*
 * Suspend-style profile calls: one read that yields ProfileContents and two updates that complete
 * with Unit and declare IOException.
 */
package data.remote;

import java.io.IOException;

import jp.cyrinix.code.api.request.profile.UserProfileUpdateRequest;
import jp.cyrinix.code.api.response.ProfileContents;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** ユーザープロフィールのためのインターフェース。 */
public interface UserProfileApi {
    Object getProfile(@NotNull Continuation<? super ProfileContents> continuation);

    /**
     * The whole update comes in one UserProfileUpdateRequest.
     */
    Object updateProfile(@NotNull UserProfileUpdateRequest user,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException;

    /**
     * Takes a single String and completes with Unit.
     */
    Object updateAvatar(@NotNull String unit,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException;
}
