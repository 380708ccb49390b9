/*
 * Declares typed key-value preferences for Boolean, Int and String. Each type has a suspending
 * getter taking a default, a suspending setter, and an observe method returning a Flow that also
 * takes a default. The String default and value are non-null, so an empty string is the nearest a
 * caller can pass to no value.
 */
package app.data.local;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PreferenceStore {
    /**
     * Named differently from getInt and getString, but has the same key-plus-default shape.
     */
    Object getBooleanPreference(@NotNull String key, boolean defaultValue, @NotNull Continuation<? super Boolean> continuation);
    Object getInt(@NotNull String key, int defaultValue, @NotNull Continuation<? super Integer> continuation);
    Object getString(@NotNull String key, @NotNull String defaultValue, @NotNull Continuation<? super String> continuation);
    Object putBoolean(@NotNull String key, boolean value, @NotNull Continuation<? super Unit> continuation);
    Object putInt(@NotNull String key, int value, @NotNull Continuation<? super Unit> continuation);
    Object putString(@NotNull String key, @NotNull String value, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<Boolean> observeBoolean(@NotNull String key, boolean defaultValue);
    @NotNull
    Flow<Integer> observeInt(@NotNull String key, int defaultValue);
    @NotNull
    Flow<String> observeString(@NotNull String key, @NotNull String defaultValue);
}
