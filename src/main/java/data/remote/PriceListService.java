/*
 * Lists prices for a location id in two shapes: CommodityPrice entries ordered by
 * GalreRixSortOrder, and PrivoTraData entries ordered by PrivoTraSortOrder.
 */
package data.remote;

import java.util.List;

import jp.cyrinix.code.model.commodityinfo.CommodityPrice;
import jp.cyrinix.code.model.commodityinfo.PrivoTraData;
import jp.cyrinix.code.model.commodityinfo.PrivoTraSortOrder;
import jp.cyrinix.code.model.commodityinfo.GalreRixSortOrder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

public interface PriceListService {

    Object listTownPrices(long locationId, @NotNull GalreRixSortOrder order, int since, @NotNull Continuation<? super List<CommodityPrice>> continuation);

    /**
     * listTownPrices takes an int since value, but this call takes a cursor marked NotNull, so
     * callers must always pass a string.
     */
    Object listShopPrices(long locationId, @NotNull String cursor, @NotNull PrivoTraSortOrder order, @NotNull Continuation<? super List<PrivoTraData>> continuation);
}
