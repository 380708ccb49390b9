/*
 * Loads the matching results as a suspend call; the Object return holds either the list or the
 * suspended marker.
 */
package app.matching;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemRepository {

    @Nullable
    Object fetchItems(@NotNull Continuation<? super List<MatchingResult>> continuation);

}
