/*
 * Suspend-style fetch for one day, identified by an int point and a YMD date, completing with Unit
 * or failing with I/O or API access errors.
 */
package app.data.api;

import java.io.IOException;

import jp.cyrinix.code.model.YMD;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiForbiddenException;
import api.ApiUnauthorizedException;

public interface DayDataSource {
    @Nullable
    Object fetchDay(int point, @NotNull YMD day, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiUnauthorizedException, ApiForbiddenException;
}
