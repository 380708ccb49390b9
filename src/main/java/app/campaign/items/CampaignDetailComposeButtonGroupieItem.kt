/*
 * Renders one campaign detail action button inside a list row by hosting a Compose tree in the
 * row's ComposeView. bind hands buttonData, the chosen quantity and a derived total to
 * campaignDetailButtonItem. It routes that item's single onClick to one constructor callback
 * according to the button kind, and passes onMinus and onPlus straight through. The row keeps no
 * state of its own: the quantity shown is the one given at construction, so showing a new quantity
 * needs a new item.
 */
package app.campaign.items

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding3.FrameComposeBinding
import campaigndetail.CampaignDetailButtonItem as campaignDetailButtonItem
import app.res2.MenuIds
import app.ui.compose.AppTheme
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import jp.cyrinix.code.model.campaigndetail.CampaignDetailButtonData

/**
 * Hosts the campaign detail button in a ComposeView. When buttonData is null, bind clears the
 * ComposeView content.
 */
class CampaignDetailComposeButtonGroupieItem(
    private val buttonData: CampaignDetailButtonData?,
    private val quantity: Int,
    private val onMinusButtonClick: () -> Unit,
    private val onPlusButtonClick: () -> Unit,
    private val onClickExchangeWithCodeCoin: (quantity: Int, totalCodeCoinNumber: Int) -> Unit,
    private val onClickConnectToDAccount: () -> Unit,
    private val onClickConnectToSeltaNo: () -> Unit,
) : BindableItem<FrameComposeBinding>(0L) {

    override fun initializeViewBinding(view: View): FrameComposeBinding {
        return FrameComposeBinding.bind(view)
    }

    override fun getLayout(): Int {
        return MenuIds.composeButtonItem
    }

    /**
     * Every bind sets fresh content, so a recycled ComposeView always shows the data of the item
     * now bound to it.
     */
    override fun bind(viewBinding: FrameComposeBinding, position: Int) {
        buttonData?.let { data ->
            viewBinding.composeView.apply {
                // The composition is disposed when the view tree's lifecycle owner is destroyed,
                // not when the view detaches from the window.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    AppTheme.themeContent {
                        campaignDetailButtonItem(
                            data = data,
                            onClick = {
                                // Dispatches to the callback matching the button kind
                                when (data) {
                                    is CampaignDetailButtonData.Exchange -> {
                                        // The total is pricePreEgg times quantity, so pricePreEgg
                                        // 120 with quantity 3 calls back with (3, 360).
                                        onClickExchangeWithCodeCoin(quantity, data.pricePreEgg * quantity)
                                    }

                                    is CampaignDetailButtonData.DAccount -> {
                                        onClickConnectToDAccount()
                                    }

                                    is CampaignDetailButtonData.SeltaNo -> {
                                        onClickConnectToSeltaNo()
                                    }

                                    // Expired buttons ignore clicks.
                                    CampaignDetailButtonData.Expired -> {}
                                }
                            },
                            minimumExchangeUnit = quantity,
                            exchangeUnit = when (data) {
                                is CampaignDetailButtonData.Exchange -> data.pricePreEgg * quantity
                                else -> 0
                            },
                            onMinus = onMinusButtonClick,
                            onPlus = onPlusButtonClick
                        )
                    }
                }
            }
        } ?: viewBinding.composeView.setContent {}
    }

    /**
     * Every item is built with id 0, so this check alone decides row identity, and the callbacks
     * are not compared.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is CampaignDetailComposeButtonGroupieItem &&
                buttonData == other.buttonData && quantity == other.quantity
    }
}
