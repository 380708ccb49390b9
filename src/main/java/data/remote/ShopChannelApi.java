/*
 * One coroutine-style call that completes with the full list of ShopV2ChannelResponseContents. It
 * takes no arguments and declares no checked exception.
 */
package data.remote;

import java.util.List;

import jp.cyrinix.code.api.response.shop.ShopV2ChannelResponseContents;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** ショップチャンネル取得APIの公開インターフェース。 */
public interface ShopChannelApi {
    Object getShopChannels(
            @NotNull Continuation<? super List<ShopV2ChannelResponseContents>> continuation);
}
