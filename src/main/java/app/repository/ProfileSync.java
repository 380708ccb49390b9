/*
 * Declares profile syncing for a user id set through setUserId. It offers an observable enabled
 * flag, a readiness check, a suspending upload, a refresh, and a cache of status and ProfileData.
 */
package app.repository;

import jp.cyrinix.code.model.Profile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProfileSync {
    @NotNull
    kotlinx.coroutines.flow.Flow<Boolean> observeEnabled();

    boolean isReady();

    void setUserId(@NotNull String userId);
    /**
     * nickname may be null, while avatar and profile must not be.
     */
    Object uploadProfile(@Nullable String nickname, @NotNull String avatar, long status, @NotNull Profile.ProfileData profile, @NotNull Continuation<? super Unit> continuation);

    void refresh();

    void cacheProfile(long status, @NotNull Profile.ProfileData profile);
}
