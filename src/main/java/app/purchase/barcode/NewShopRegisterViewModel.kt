/*
 * Holds the new shop registration screen's state, updated by actions delivered through onEvent.
 * The phone number, shop name and channel actions store their values privately and recompute
 * submitEnabled from all three. Show and hide action pairs toggle the busy, progress and dialog
 * flags. Result, confirm, close and search actions publish one-shot events built from the action's
 * own fields. The init block gives every Boolean flag a false starting value.
 */
package app.purchase.barcode

import androidx.lifecycle.MutableLiveData
import app.action.NewShopRegisterChannelAction
import app.action.NewShopRegisterCloseAction
import app.action.NewShopRegisterConfirmAction
import app.action.NewShopRegisterFetchShopChannelsAction
import app.action.NewShopRegisterHideBusyAction
import app.action.NewShopRegisterHideDialogAction
import app.action.NewShopRegisterHideProgressAction
import app.action.NewShopRegisterPhoneNumberAction
import app.action.NewShopRegisterSearchSuccessAction
import app.action.NewShopRegisterShopNameAction
import app.action.NewShopRegisterShowBusyAction
import app.action.NewShopRegisterShowDialogAction
import app.action.NewShopRegisterShowProgressAction
import app.action.NewShopRegisterSuccessAction
import jp.cyrinix.code.model.purchase.NewShopRegisterResult
import jp.cyrinix.code.model.purchase.ShopChannel
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.OneShotLiveData

class NewShopRegisterViewModel(
	actionReceiver: ActionReceiver
) : ActionViewModel(actionReceiver) {
    /**
     * These have no constructor value: init sets the four Boolean ones, and shopChannels stays
     * null until a fetch action arrives.
     */
    val busy: MutableLiveData<Boolean> = MutableLiveData()
    val submitEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val progressVisible: MutableLiveData<Boolean> = MutableLiveData()
    val dialogVisible: MutableLiveData<Boolean> = MutableLiveData()
    val shopChannels: MutableLiveData<List<ShopChannel>> = MutableLiveData()
    val registerResult: OneShotLiveData<NewShopRegisterResult> = OneShotLiveData()
    val confirmRequest: OneShotLiveData<NewShopRegisterConfirm> = OneShotLiveData()
    val closeRequested: OneShotLiveData<Boolean> = OneShotLiveData()
    val errorMessage: OneShotLiveData<String> = OneShotLiveData()
    val shopChannelIdEvent: OneShotLiveData<Long> = OneShotLiveData()
    private var phoneNumber: String = ""
    private var shopName: String = ""
    /**
     * Zero means no channel is chosen, because updateSubmitEnabled requires a non-zero id.
     */
    private var selectedShopChannelId: Long = 0

    fun onEvent(action: NewShopRegisterPhoneNumberAction) {
        phoneNumber = action.phoneNumber
        updateSubmitEnabled()
    }

    fun onEvent(action: NewShopRegisterShopNameAction) {
        shopName = action.name
        updateSubmitEnabled()
    }

    fun onEvent(action: NewShopRegisterChannelAction) {
        selectedShopChannelId = action.channelId
        updateSubmitEnabled()
    }

    fun onEvent(action: NewShopRegisterFetchShopChannelsAction) {
        shopChannels.value = action.channels
    }

    fun onEvent(action: NewShopRegisterShowBusyAction) {
        busy.value = true
    }

    fun onEvent(action: NewShopRegisterHideBusyAction) {
        busy.value = false
    }

    fun onEvent(action: NewShopRegisterCloseAction) {
        closeRequested.publish(true)
    }

    /**
     * The found shop's name is published on errorMessage and its channel id on shopChannelIdEvent,
     * as two separate events.
     */
    fun onEvent(action: NewShopRegisterSearchSuccessAction) {
        errorMessage.publish(action.shopName)
        shopChannelIdEvent.publish(action.shopChannelId)
    }

    fun onEvent(action: NewShopRegisterShowProgressAction) {
        progressVisible.value = true
    }

    fun onEvent(action: NewShopRegisterHideProgressAction) {
        progressVisible.value = false
    }

    fun onEvent(action: NewShopRegisterSuccessAction) {
        registerResult.publish(
            NewShopRegisterResult(
                action.shopId,
                action.phoneNumber,
                action.shopName,
                action.shopChannelId
            )
        )
    }

    fun onEvent(action: NewShopRegisterConfirmAction) {
        // Built from the action's fields, not from the phoneNumber, shopName and channel id stored
        // by the input actions.
        confirmRequest.publish(
            NewShopRegisterConfirm(
                action.phoneNumber,
                action.shopName,
                action.shopChannelId
            )
        )
    }

    fun onEvent(action: NewShopRegisterShowDialogAction) {
        dialogVisible.value = true
    }

    fun onEvent(action: NewShopRegisterHideDialogAction) {
        dialogVisible.value = false
    }

    private fun updateSubmitEnabled() {
        // Example: phone "0", name "A" and channel 0 give false, and any non-zero channel then
        // gives true. A name of only spaces counts as filled.
        submitEnabled.value = phoneNumber.isNotEmpty() && shopName.isNotEmpty() && selectedShopChannelId != 0L
    }

    /**
     * Property initializers above run before this block, so the LiveData objects exist when their
     * starting values are set. submitEnabled starts false, matching the zero channel id.
     */
    init {
        busy.value = false
        submitEnabled.value = false
        progressVisible.value = false
        dialogVisible.value = false
        phoneNumber = ""
        shopName = ""
    }
}
