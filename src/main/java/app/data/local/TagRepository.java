/*
 * Declares CommoditySearchHistory2 storage: addTag takes a String, deleteTag takes a long id
 * rather than the String, and observeTags streams the list.
 */
package app.data.local;

import app.db.entity.CommoditySearchHistory2;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TagRepository {
    Object addTag(@NotNull String tag, @NotNull Continuation<? super Unit> continuation);
    Object deleteTag(long id, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<CommoditySearchHistory2>> observeTags();
}
