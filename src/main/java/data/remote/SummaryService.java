/*
 * A single suspend call yields a PrepareOwMutation.PrepareOw value; it takes no arguments and
 * declares no checked exceptions.
 */
package data.remote;

import app.apollo.PrepareOwMutation;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SummaryService {

    Object fetchSummary(@NotNull Continuation<? super PrepareOwMutation.PrepareOw> continuation);
}
