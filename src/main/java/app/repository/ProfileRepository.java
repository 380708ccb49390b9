/*
 * Updates the profile from one ProfileInputData through a suspend call that completes with Unit
 * and may throw IOException.
 */
package app.repository;

import java.io.IOException;

import jp.cyrinix.code.model.profile.ProfileInputData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProfileRepository {
    Object updateProfile(@NotNull ProfileInputData profileInputData, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
