/*
 * Holds a Profile that load() exposes as a Flow, with suspending calls that save it, clear it, or
 * change its nickname or avatar id. A second Flow reports the loading state.
 */
package app.repository;

import java.io.IOException;

import jp.cyrinix.code.model.profile.Profile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiConflictException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProfileRepository2 {
    @NotNull
    kotlinx.coroutines.flow.Flow<Profile> load();
    Object saveProfile(@NotNull Profile profile, @NotNull Continuation<? super Unit> continuation) throws IOException;

    Object clearProfile(@NotNull Continuation<? super Unit> continuation);

    /**
     * Nickname and avatar changes can fail with ApiConflictException as well as IOException.
     */
    Object changeNickname(@NotNull String nickname, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiConflictException;
    Object changeAvatar(@NotNull String avatarId, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiConflictException;

    @NotNull
    kotlinx.coroutines.flow.Flow<Boolean> observeLoading();
}
