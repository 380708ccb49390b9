/*
 * Account-setting writes as Kotlin suspend functions seen from Java: each Object return is either
 * the result or a suspension marker, and either call may throw IOException.
 */
package app.repository;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountRepository {
    Object clearSettings(@NotNull Continuation<? super Unit> continuation) throws IOException;
    Object saveSetting(@NotNull String value, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
