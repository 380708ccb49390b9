/*
 * Observes the view model's state and shows one of three bodies in a Scaffold: a retryable error
 * screen, a list that holds only a progress row while no detail is loaded, or the detail list.
 * Claim texts typed per detail are kept in a remembered map keyed by the detail's index. They are
 * sent with the detail list when the request button is tapped. A progress overlay, a full-screen
 * image for state.message, an API error dialog and the sent dialog are layered over the body.
 * Every exit calls onFinish, with true only from the sent dialog.
 */
package compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import app.ui.compose.ApiErrorOnDialog
import app.ui.compose.ApiErrorOnScreen
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.PointLogItem
import app.ui.compose.showResourceTextDialog
import app.viewmodel.error.useErrorState
import coil.compose.AsyncImage
import elrator.ElraTorDetailState
import elrator.ElraTorDetailState.ViewState
import elrator.ElraTorDetailViewModel
import elrator.ViewEvent
import jp.cyrinix.code.R
import jp.cyrinix.code.model.pointlog.PointLogDetail
import jp.cyrinix.code.model.pointlog.PointLogRejectedDetailTypeEnum
import jp.cyrinix.code.model.pointlog.PointLogValueType

/**
 * The rejected-point detail (written from its activity and its items): the rejected grant, the
 * reason of each rejected detail with its receipt images, and, while it can be re-judged, a claim
 * field per detail and the request button. [onFinish] gets true once a request was accepted.
 */
@Composable
fun ElraTorDetailScreen(viewModel: ElraTorDetailViewModel, pointLogId: Long, onFinish: (Boolean) -> Unit) {
    // The view model's initial state is shown until the LiveData emits its first value.
    val state by viewModel.state.observeAsState(viewModel.initialState())
    val apiErrorState = useErrorState(viewModel.error)
    // Kept across recompositions. An entry is added only when its field is edited, so a detail
    // nobody typed for has no key.
    val claims = remember { mutableStateMapOf<Int, String>() }
    // Keyed on pointLogId, so the load event is sent once on entry and again only if the id
    // changes.
    LaunchedEffect(pointLogId) {
        viewModel.handleEvent(ViewEvent.OnCreate(pointLogId))
    }
    // System back closes the screen without a request and reports false.
    BackHandler { onFinish(false) }
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                CodeTopAppBar(
                    title = stringResource(R.string.rejected_point_detail_title),
                    onNavigationClick = { onFinish(false) },
                )
            },
        ) { padding ->
            val detail = state.detail
            // The error screen takes precedence. Otherwise a null detail means nothing is loaded
            // yet, and the list shows the progress row only while viewState is PROGRESS_LIST_ITEM
            // and is empty otherwise.
            when {
                state.viewState == ViewState.ERROR_SCREEN_WITH_RETRY -> ApiErrorOnScreen(
                    apiErrorState = apiErrorState,
                    modifier = Modifier.padding(padding),
                    onReloadButtonClick = { viewModel.handleEvent(ViewEvent.OnReLoad(pointLogId)) },
                )
                detail == null -> LazyColumn(modifier = Modifier.padding(padding)) {
                    if (state.viewState == ViewState.PROGRESS_LIST_ITEM) item(content = ElraTorDetailLambdas.progressLambda8)
                }
                else -> DetailList(Modifier.padding(padding), detail, claims) { viewModel.handleEvent(it) }
            }
        }
        // The blocking overlay appears only once a detail exists. Progress before that is shown by
        // the list row instead.
        if (state.viewState == ViewState.PROGRESS_SCREEN && state.detail != null) {
            CodeProgressScreen()
        }
        // A non-null message is taken as an image URL and shown full screen over everything.
        // Dismissing it sends OnDismiss.
        state.message?.let { imageUrl ->
            ElraTorDetailFullscreenImageItem(imageUrl) { viewModel.handleEvent(ViewEvent.OnDismiss) }
        }
    }
    // A failed load leaves nothing to show, so closing its dialog closes the screen.
    ApiErrorOnDialog(apiErrorState, viewModel.error, onDismiss = {
        if (state.detail == null) onFinish(false)
    }, onConfirm = {
        if (state.detail == null) onFinish(false)
    })
    // The sent dialog closes the screen with true whether it is confirmed or dismissed.
    if (state.viewState == ViewState.DIALOG) {
        showResourceTextDialog(
            onDismissRequest = { onFinish(true) },
            title = R.string.rejected_point_rejudge_sent_title,
            text = R.string.rejected_point_rejudge_sent_message,
            onConfirmButtonClick = { onFinish(true) },
        )
    }
}

@Composable
private fun DetailList(
    modifier: Modifier,
    detail: ElraTorDetailState.Detail,
    claims: MutableMap<Int, String>,
    onEvent: (ViewEvent) -> Unit,
) {
    // Only REJUDGEABLE details get claim fields and the request button. The other types show only
    // their closing text.
    val rejudgeable = detail.rejectedType == PointLogRejectedDetailTypeEnum.REJUDGEABLE
    LazyColumn(modifier = modifier.fillMaxSize()) {
        item {
            PointLogItem(
                iconUrl = detail.iconUrl,
                mainText = detail.mainText,
                subText = detail.subText,
                supplementContentType = detail.supplementContentType,
                badgeType = detail.badgeType,
                valueType = PointLogValueType.TAMARU_POINT,
                point = detail.pointValue,
                onClick = null,
            )
        }
        item(content = ElraTorDetailLambdas.spacerLambda1)
        item(content = ElraTorDetailLambdas.textLambda5)
        // Claims are keyed by position in detailList, so a claim matches its detail only while the
        // list keeps its order.
        itemsIndexed(detail.detailList) { index, item ->
            ElraTorDetailPresenter.resultItemDirect(
                title = stringResource(R.string.rejected_point_reason_label),
                value = item.reason,
            )
            // Only purchase items carry receipt images. Tapping one sends OnImageClick with its
            // URL.
            if (item is PointLogDetail.PurchaseItem) {
                item.receiptImages.forEach { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                            .size(80.dp)
                            .clickable { onEvent(ViewEvent.OnImageClick(url)) },
                    )
                }
            }
            if (rejudgeable) {
                // Shows the stored claim, or empty text for a detail not yet edited, and passes
                // CLAIM_MAX_LENGTH as the field's limit.
                ElraTorDetailInputItem(
                    modifier = Modifier.fillMaxWidth(),
                    text = claims[index].orEmpty(),
                    maxLength = CLAIM_MAX_LENGTH,
                    label = stringResource(R.string.rejected_point_claim_label),
                    onValueChange = { claims[index] = it },
                )
            }
        }
        item(content = ElraTorDetailLambdas.dividerLambda2)
        // Each listed rejected type adds its own closing item. The request sends claims.toMap(), a
        // copy, so edits made after the tap do not change what was sent.
        when (detail.rejectedType) {
            PointLogRejectedDetailTypeEnum.ON_REJUDGING -> item(content = ElraTorDetailLambdas.textLambda6)
            PointLogRejectedDetailTypeEnum.REJUDGE_UNAPPROVED -> item(content = ElraTorDetailLambdas.textLambda7)
            PointLogRejectedDetailTypeEnum.REJUDGEABLE -> item {
                Button(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    onClick = { onEvent(ViewEvent.OnRequestRejudgeClick(detail.detailList, claims.toMap())) },
                    content = ElraTorDetailLambdas.buttonLambda9,
                )
            }
            PointLogRejectedDetailTypeEnum.REMOVED_BY_USER -> item {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(R.string.rejected_point_removed_by_user),
                    color = ColorTokens.gray600,
                    fontSize = 12.sp,
                )
            }
        }
        item(content = ElraTorDetailLambdas.spacerLambda3)
    }
}

/**
 * Passed as maxLength to every claim field.
 */
private const val CLAIM_MAX_LENGTH = 200
