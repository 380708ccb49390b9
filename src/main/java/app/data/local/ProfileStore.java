/*
 * Declares storage of one Popup2: get resumes with it, observeProfile streams it as a Flow,
 * saveProfile takes a non-null one, and clearProfile takes no argument.
 */
package app.data.local;

import app.db.entity.Popup2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProfileStore {
    Object clearProfile(@NotNull Continuation<? super Unit> continuation);
    Object get(@NotNull Continuation<? super Popup2> continuation);

    @NotNull
    Flow<Popup2> observeProfile();
    Object saveProfile(@NotNull Popup2 popup2, @NotNull Continuation<? super Unit> continuation);
}
