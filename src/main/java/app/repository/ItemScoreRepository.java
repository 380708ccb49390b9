/*
 * A single argument-free suspend call that delivers a List of ItemDetailScore through the
 * continuation.
 */
package app.repository;

import java.util.List;

import jp.cyrinix.code.model.purchase.ItemDetailScore;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemScoreRepository {
    Object fetchItemScores(@NotNull Continuation<? super List<ItemDetailScore>> continuation);
}
