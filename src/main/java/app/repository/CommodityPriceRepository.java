/*
 * Gives price lists for one commodity as Flows: shop prices sorted by a named field and a
 * PrivoTraSortOrder, and town prices ordered by a GalreRixSortOrder with a page number. Both take
 * the commodity id as a long.
 */
package app.repository;

import java.util.List;

import jp.cyrinix.code.model.commodityinfo.CommodityPrice;
import jp.cyrinix.code.model.commodityinfo.PrivoTraData;
import jp.cyrinix.code.model.commodityinfo.PrivoTraSortOrder;
import jp.cyrinix.code.model.commodityinfo.GalreRixSortOrder;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

public interface CommodityPriceRepository {
    @NotNull
    Flow<List<PrivoTraData>> observeShopPrices(long commodityId, @NotNull String sortField, @NotNull PrivoTraSortOrder sortOrder);

    @NotNull
    Flow<List<CommodityPrice>> observeTownPrices(long commodityId, @NotNull GalreRixSortOrder sortOrder, int page);
}
