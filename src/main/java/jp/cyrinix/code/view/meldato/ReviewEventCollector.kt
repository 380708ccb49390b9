/*
 * Turns each ReviewEditAction from a flow into a UI effect: a navigation callback, bottom-sheet or
 * keyboard control, a snackbar, or a list scroll. As a FlowCollector, emit runs once per action in
 * arrival order. Some branches suspend, such as sheet animations and the snackbar, so the next
 * action waits until the current one finishes. All collaborators come in through the constructor.
 * The only state it writes is the shared rating value.
 */
package jp.cyrinix.code.view.meldato

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import app.android.requireValue
import app.solvolin.ReviewEditAction
import solvolin.PrideMexListV2ViewModel as BaseViewModel
import jp.cyrinix.code.model.pridemex.PrideMexCommodityInfoReviewEditData
import jp.cyrinix.code.model.pridemex.PrideMexReviewEditV2Data
import jp.cyrinix.code.model.pridemex.ReviewImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ReviewEventCollector(
    private val onCallCommodityInfo: (commodityId: Long, args: PrideMexCommodityInfoReviewEditData) -> Unit,
    private val onBelmeNexImages: (imageUrl: String) -> Unit,
    private val onCallPrePurchaseEdit: (purchaseId: Long) -> Unit,
    private val onCallLikeList: () -> Unit,
    private val onCallReviewEditV2: (PrideMexReviewEditV2Data) -> Unit,
    private val onCallReviewImage: (image: ReviewImage) -> Unit,
    private val bottomSheetState: ModalBottomSheetState,
    private val onCallAlbum: () -> Unit,
    private val onCallCamera: (authority: String) -> Unit,
    private val scaffoldState: ScaffoldState,
    private val snackbarMessage: String,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: BaseViewModel,
    private val coroutineScope: CoroutineScope,
    private val tabListState: LazyListState,
    private val listState: LazyListState,
    private val density: Density,
    private val ratingValue: MutableIntState,
) : FlowCollector<ReviewEditAction> {
    override suspend fun emit(value: ReviewEditAction) {
        when (val action = value) {
            is ReviewEditAction.CallCommodityInfo -> onCallCommodityInfo(
                action.commodityId,
                action.reviewEdit,
            )

            is ReviewEditAction.BelmeNexImages -> onBelmeNexImages(action.imageUrl)
            is ReviewEditAction.CallPrePurchaseEdit -> onCallPrePurchaseEdit(action.expenseId)
            is ReviewEditAction.CallLikeList -> onCallLikeList()
            is ReviewEditAction.CallReviewEditV2 -> {
                // Resets the shared rating to 0 before the editor callback runs, so anything
                // reading ratingValue sees the cleared value when the editor opens.
                ratingValue.intValue = 0
                onCallReviewEditV2(
                    action.data
                )
            }

            is ReviewEditAction.CallReviewImage -> onCallReviewImage(action.reviewImage)
            // hide and show on ModalBottomSheetState suspend until the sheet animation ends, which
            // delays any later actions.
            ReviewEditAction.DismissBottomSheet -> bottomSheetState.hide()
            ReviewEditAction.HideKeyboard -> keyboardController?.hide()
            // showSnackbar suspends until the snackbar is dismissed or its short duration runs
            // out, so later actions wait for it.
            ReviewEditAction.ShowReviewImageDeleted -> scaffoldState.snackbarHostState.showSnackbar(
                snackbarMessage,
                duration = SnackbarDuration.Short,
            )

            is ReviewEditAction.ScrollAndHideKeyboard -> {
                // The keyboard is hidden before the scroll starts. With a null controller, hiding
                // is skipped but the scroll still happens.
                keyboardController?.hide()
                // The view model's current state, both list states, the coroutine scope and the
                // density are handed over with action.index. scrollToIndex works out the scroll
                // from them.
                scrollToIndex(
                    viewModel.state.requireValue(),
                    coroutineScope,
                    tabListState,
                    listState,
                    density,
                    action.index,
                )
            }

            ReviewEditAction.ShowBottomSheet -> bottomSheetState.show()
            ReviewEditAction.CallAlbum -> onCallAlbum()
            is ReviewEditAction.CallCamera -> onCallCamera(action.savePath)
        }
    }
}
