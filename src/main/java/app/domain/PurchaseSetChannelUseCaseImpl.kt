/*
 * Moves the current purchase to a new channel and reports whether the shop register guide should
 * appear. It combines the purchase flow with the boolean from observeMailEnabled, handles one
 * emission, calls deletePurchase with a copy that carries the new channel, and can clear stored
 * shops.
 */
package app.domain

import app.repository.NotificationSettings
import app.repository.PurchaseRepository
import app.repository.ShopRepository
import jp.cyrinix.code.model.purchase.Purchase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take

class PurchaseSetChannelUseCaseImpl(
    private val purchaseV2Repository: PurchaseRepository,
    private val tutorialStatusRepository: NotificationSettings,
    private val shopRepository: ShopRepository
) : PriceLookup {

    private data class PurchaseAndHasPurchased(val purchase: Purchase, val hasPurchased: Boolean)

    override suspend fun fetchPriceById(channel: Long): PurchaseSetChannelResult {
        // Only the first combined value is handled.
        var result: PurchaseSetChannelResult = PurchaseSetChannelResult.Idle
        combine(
            purchaseV2Repository.observePurchase(),
            tutorialStatusRepository.observeMailEnabled(),
        ) { purchase, hasPurchased ->
            PurchaseAndHasPurchased(purchase, hasPurchased)
        }.take(1).collect { (purchase, hasPurchased) ->
            if (purchase.channel == channel) return@collect
            // This runs on every channel change, before the guide check and whatever that check
            // decides.
            purchaseV2Repository.deletePurchase(purchase.copy(channel = channel))
            // A new purchase with a phone number but no shop shows the shop register guide while fewer than two shops exist.
            if (purchase.id == 0L && purchase.phoneNumber != null && purchase.shopName == null && hasPurchased) {
                if (shopRepository.getShopCount() < 2) {
                    result = PurchaseSetChannelResult.ShowShopRegisterGuide(
                        purchase.phoneNumber ?: "", channel,
                    )
                    // Shops are cleared only in this branch, after the guide result is set, for
                    // example when the count is 0 or 1.
                    shopRepository.clearShops()
                }
            }
        }
        return result
    }
}
