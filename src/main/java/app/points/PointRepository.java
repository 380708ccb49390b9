/*
 * A Kotlin suspend contract taking an amount and a list of ids and completing with Unit through
 * the continuation. It may throw IOException, ApiUnauthorizedException or ApiForbiddenException.
 */
package app.points;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiUnauthorizedException;
import api.ApiForbiddenException;

import kotlin.coroutines.Continuation;

public interface PointRepository {
    @Nullable
    Object fetchPoints(
            int amount,
            @NotNull List<String> ids,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException, ApiUnauthorizedException, ApiForbiddenException;
}
