/*
 * Reads point logs as query result types: a page of entries selected by a PointLogFilter, or one
 * entry by its long id.
 */
package data.remote;

import app.apollo.PointLogQuery;
import app.apollo.PointLogsQuery;
import format.PointLogFilter;
import format.PointLogSort;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OrderService {

    /**
     * where is required, while order and cursor are nullable; the result is a
     * PointLogsQuery.PointLogs value.
     */
    Object createOrder(@NotNull PointLogFilter where, @Nullable PointLogSort order, @Nullable String cursor, int first, @NotNull Continuation<? super PointLogsQuery.PointLogs> continuation);
    Object fetchOrder(long id, @NotNull Continuation<? super PointLogQuery.PointLog2> continuation);
}
