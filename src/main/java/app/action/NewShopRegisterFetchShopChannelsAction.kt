/*
 * Carries a list of ShopChannel values; an empty list is also accepted.
 */
package app.action

import jp.cyrinix.code.model.purchase.ShopChannel

data class NewShopRegisterFetchShopChannelsAction(
    val channels: List<ShopChannel>
) : Action()
