/*
 * A single suspend call returns the PointsContents value; it takes no arguments and declares no
 * checked exceptions.
 */
package data.remote;

import jp.cyrinix.code.api.response.point.PointsContents;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

public interface PointsService {

    Object fetchPoints(@NotNull Continuation<? super PointsContents> continuation);
}
