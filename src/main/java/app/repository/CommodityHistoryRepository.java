/*
 * Stores commodity history: add an entry from a Commodity, update its title and image URL by id,
 * remove it by id, and observe the whole list as a Flow. The three writes are suspend-style and
 * report completion through the Continuation.
 */
package app.repository;

import java.util.List;

import jp.cyrinix.code.model.barcode.Commodity;
import jp.cyrinix.code.model.commodityinfo.CommodityHistory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CommodityHistoryRepository {
    Object addCommodityHistory(@NotNull Commodity commodity, @NotNull Continuation<? super Unit> continuation);

    Object updateCommodityHistory(long commodityId, @NotNull String title, @NotNull String imageUrl, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<CommodityHistory>> observeCommodityHistory();
    Object removeCommodityHistory(long commodityId, @NotNull Continuation<? super Unit> continuation);
}
