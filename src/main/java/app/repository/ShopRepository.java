/*
 * Shop data: refresh, clear and count shops, and look up a Shop by code or a ShopV2Data by code,
 * area and commodity id. Both lookups declare IOException, and every call is suspend-style.
 */
package app.repository;

import java.io.IOException;

import jp.cyrinix.code.model.purchase.Shop;
import jp.cyrinix.code.model.purchase.ShopV2Data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ShopRepository {
    Object refreshShops(@NotNull Continuation<? super Unit> continuation);
    Object clearShops(@NotNull Continuation<? super Unit> continuation);

    Object fetchShopV2(@NotNull String shopCode, @NotNull String area, long commodityId, @NotNull Continuation<? super ShopV2Data> continuation) throws IOException;
    Object getShopCount(@NotNull Continuation<? super Integer> continuation);

    Object fetchShop(@NotNull String shopCode, @NotNull Continuation<? super Shop> continuation) throws IOException;
}
