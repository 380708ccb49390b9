/*
 * Maps CommodityInfoV2Effect events collected from a flow to UI actions: review list or edit
 * navigation, a reload request, a network-error snackbar, opening a link, an image pager, or
 * hiding the bottom sheet. Each event goes to exactly one handler. The commodityId held by the
 * handler is used both to build the reload action and the pager data.
 */
package commodityinfo

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import res.Strings as StringRes
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditData
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditParamsData
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.GalteLinScreenData
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Effect as CommodityInfoV2Event
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewAction
import kotlinx.coroutines.flow.FlowCollector

private class CommodityInfoEventHandler(
    private val onCallReviewList: (ReviewCommodity, CommodityInfoV2ReviewEditData?) -> Unit,
    private val onCallReviewEdit: (CommodityInfoV2ReviewEditParamsData) -> Unit,
    private val scaffoldState: ScaffoldState,
    private val context: Context,
    private val onReviewAction: (CommodityInfoV2ReviewAction) -> Unit,
    private val commodityId: Long,
    private val onOpenAffiliateLink: (String) -> Unit,
    private val onImagePager: (GalteLinScreenData) -> Unit,
    private val bottomSheetState: ModalBottomSheetState
) : FlowCollector<CommodityInfoV2Event> {
    /**
     * Because emit suspends on the snackbar and on the sheet hide, the collector handles the next
     * event only after these finish, so events run one at a time in order.
     */
    override suspend fun emit(value: CommodityInfoV2Event) {
        when (value) {
            is CommodityInfoV2Event.CallReviewList -> onCallReviewList(
                value.reviewCommodity,
                value.reviewEditData
            )

            is CommodityInfoV2Event.CallReviewEditV2 -> onCallReviewEdit(value.data)
            is CommodityInfoV2Event.Reload -> onReviewAction(
                CommodityInfoV2ReviewAction.Load(commodityId)
            )

            is CommodityInfoV2Event.ShowNetworkErrorSnackBar -> {
                // The message is resolved from the string resource when it is shown, using the
                // context held by the handler.
                val msg = context.getString(StringRes.NETWORK_ERROR)
                scaffoldState.snackbarHostState.showSnackbar(
                    msg, null,
                    SnackbarDuration.Short
                )
            }
            is CommodityInfoV2Event.OpenAffiliateLink -> onOpenAffiliateLink(value.url)
            is CommodityInfoV2Event.CallGalteLin -> {
                // The pager opens on the event's review kind and selected review, scoped to this
                // handler's commodity.
                onImagePager(
                    GalteLinScreenData(
                        commodityId = commodityId,
                        kind = value.reviewKind,
                        selectedReviewId = value.selectedReviewId,
                    )
                )
            }
            is CommodityInfoV2Event.DismissBottomSheet -> bottomSheetState.hide()
        }
    }
}
