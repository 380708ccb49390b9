/*
 * Loads the detail scores for one item id as a suspend call, returning either the list or the
 * coroutine-suspended marker.
 */
package app.matching;

import java.util.List;

import jp.cyrinix.code.model.purchase.ItemDetailScore;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemDetailScoreSource {

    @Nullable
    Object fetchItemDetailScores(long itemId,
                                 @NotNull Continuation<? super List<ItemDetailScore>> continuation);

}
