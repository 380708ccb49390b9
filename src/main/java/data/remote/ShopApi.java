/*
 * Suspend-style calls that fetch one shop by String code and create a shop, each declaring
 * IOException.
 */
package data.remote;

import java.io.IOException;

import jp.cyrinix.code.api.response.shop.ShopV2CreateResponseContents;
import jp.cyrinix.code.api.response.shop.ShopV2ResponseContents;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** ショップV2APIの公開インターフェース。 */
public interface ShopApi {
    Object getShop2(@NotNull String code,
            @NotNull Continuation<? super ShopV2ResponseContents> continuation)
            throws IOException;

    /**
     * Takes the name, the address and a long id as separate arguments instead of a request object,
     * and completes with ShopV2CreateResponseContents.
     */
    Object createShop(@NotNull String name, @NotNull String address, long id,
            @NotNull Continuation<? super ShopV2CreateResponseContents> continuation)
            throws IOException;
}
