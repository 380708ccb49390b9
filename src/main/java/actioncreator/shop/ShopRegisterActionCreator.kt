/*
 * Turns shop-registration screen events into actions sent through the shared ActionDispatcher,
 * with repository calls running on the IO dispatcher inside the ViewModel's scope. Field edits are
 * dispatched right away on the caller's thread. searchShop, checkShop and createShop each send a
 * start action before their repository call and an end action from finally, so the end action
 * arrives after success, not-found and failure alike. Failures other than an empty body become an
 * action through mapException, which is given the crash reporter and the caller's errorTag.
 */
package actioncreator.shop

import analytics.ActionDispatcher
import analytics.CrashReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiEmptyBodyException
import app.action.NewShopRegisterChannelAction
import app.action.NewShopRegisterCheckEndAction
import app.action.NewShopRegisterCheckStartAction
import app.action.NewShopRegisterConfirmAction
import app.action.NewShopRegisterCreateEndAction
import app.action.NewShopRegisterCreateStartAction
import app.action.NewShopRegisterFetchShopChannelsAction
import app.action.NewShopRegisterNotFoundAction
import app.action.NewShopRegisterPhoneNumberAction
import app.action.NewShopRegisterSearchEndAction
import app.action.NewShopRegisterSearchStartAction
import app.action.NewShopRegisterSearchSuccessAction
import app.action.NewShopRegisterShopNameAction
import app.action.NewShopRegisterSuccessAction
import app.errors.ExceptionMapper
import app.repository.ShopChannelRepository
import app.repository.ShopRepository
import jp.cyrinix.code.model.purchase.ShopChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShopRegisterActionCreator(
    private val dispatcher: ActionDispatcher,
    private val shopRepository: ShopRepository,
    private val shopChannelRepository: ShopChannelRepository,
    private val fc: CrashReporter
) : ViewModel(), ExceptionMapper {
    // Puts a placeholder entry ahead of the fetched channels.
    fun preparePlaceholderChannel(placeholderName: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            // The channel list is built inside the dispatch argument, so a failed fetch throws
            // before dispatch is called. The placeholder with id 0L always comes first: fetched
            // [A, B] gives [placeholder, A, B].
            dispatcher.dispatch(
                NewShopRegisterFetchShopChannelsAction(
                    channels = listOf(
                        ShopChannel(0L, placeholderName, true)
                    ) + (shopChannelRepository.fetchShopChannels() as List<ShopChannel>)
                )
            )
        } catch (e: Exception) {
            // Nothing is dispatched when the channels cannot be loaded.
        }
    }

    fun onPhoneNumberChanged(phoneNumber: String) =
        dispatcher.dispatch(NewShopRegisterPhoneNumberAction(phoneNumber = phoneNumber))

    fun onNameChanged(name: String) =
        dispatcher.dispatch(NewShopRegisterShopNameAction(name = name))

    fun onChannelSelected(channelId: Long) =
        dispatcher.dispatch(NewShopRegisterChannelAction(channelId))

    /**
     * Looks up an existing shop by phone number so that its stored name and channel can be sent to
     * the screen.
     */
    fun searchShop(errorTag: String, phoneNumber: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            dispatcher.dispatch(NewShopRegisterSearchStartAction)
            val shop = shopRepository.fetchShop(phoneNumber)
            dispatcher.dispatch(
                NewShopRegisterSearchSuccessAction(
                    shopName = shop.name,
                    shopChannelId = shop.channelId
                )
            )
        } catch (e: ApiEmptyBodyException) {
            // An empty body means no shop is stored for this number. It is reported as not found
            // rather than as an error because this catch comes before the Throwable one.
            dispatcher.dispatch(NewShopRegisterNotFoundAction)
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
        } finally {
            dispatcher.dispatch(NewShopRegisterSearchEndAction)
        }
    }

    fun checkShop(
        errorTag: String,
        phoneNumber: String,
        name: String,
        shopChannelId: Long
    ) = viewModelScope.launch(Dispatchers.IO) {
        try {
            dispatcher.dispatch(NewShopRegisterCheckStartAction)
            val shop = shopRepository.fetchShop(phoneNumber)
            // The shop counts as registered only when both the entered name and the channel equal
            // the stored ones. For example, stored "A" with entered "B" falls through to
            // confirmation.
            if (name == shop.name && shopChannelId == shop.channelId) {
                dispatcher.dispatch(
                    NewShopRegisterSuccessAction(
                        shopId = shop.id,
                        phoneNumber = phoneNumber,
                        shopName = shop.name,
                        shopChannelId = shop.channelId
                    )
                )
            } else {
                // The confirmation carries the user's entered name and channel, not the stored
                // values.
                dispatcher.dispatch(
                    NewShopRegisterConfirmAction(
                        phoneNumber = phoneNumber,
                        shopName = name,
                        shopChannelId = shopChannelId
                    )
                )
            }
        } catch (e: ApiEmptyBodyException) {
            // When no shop exists for the number, the same confirmation with the entered values is
            // sent, just as for a mismatch.
            dispatcher.dispatch(
                NewShopRegisterConfirmAction(
                    phoneNumber = phoneNumber,
                    shopName = name,
                    shopChannelId = shopChannelId
                )
            )
        } catch (t: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, t))
        } finally {
            dispatcher.dispatch(NewShopRegisterCheckEndAction)
        }
    }

    fun createShop(
        errorTag: String,
        phoneNumber: String,
        shopName: String,
        shopChannelId: Long
    ) = viewModelScope.launch(Dispatchers.IO) {
        try {
            dispatcher.dispatch(NewShopRegisterCreateStartAction)
            // The success action below takes shopId, name and channelId from this call's result,
            // so returned values replace the ones passed in.
            val shop = shopRepository.fetchShopV2(
                phoneNumber = phoneNumber,
                name = shopName,
                channelId = shopChannelId
            )
            dispatcher.dispatch(
                NewShopRegisterSuccessAction(
                    shopId = shop.shopId,
                    phoneNumber = phoneNumber,
                    shopName = shop.name,
                    shopChannelId = shop.channelId
                )
            )
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
        } finally {
            // Sent even after a mapped error, so the create-in-progress state always ends.
            dispatcher.dispatch(NewShopRegisterCreateEndAction)
        }
    }
}
