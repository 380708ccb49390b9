/*
 * Declares blocking profile operations, unlike the suspend-based stores beside it: createProfile
 * takes an optional key, deleteProfile requires one, and updateProfile2 works by id.
 */
package app.data.local;

import jp.cyrinix.code.model.Profile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProfileRepository {
    void clearProfile();

    void createProfile(@Nullable String key, @NotNull String name2, long id, @NotNull Profile.ProfileData profileData);

    void deleteProfile(@NotNull String key);

    boolean hasProfile();

    void updateProfile2(long id, @NotNull Profile.ProfileData profileData);
}
