/*
 * Shows a commodity's review photos as a three-column grid under two tabs (package and use), along
 * with a bottom ad and an API error dialog. PeldaTraScreen observes the view model's state and
 * sends the first Load for the PACKAGE tab. It then collects effects, turning CallGalteLin into
 * GalteLinScreenData for onPagerOpen. PeldaTraContent shows the selected tab's photos and paging
 * state, and sends SelectTab, retry Load and ShowReviewImageDetail events back through dispatch.
 * gridItems splits a flat list into rows of LazyColumn items.
 */
package app.peldatra.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.commodityinfo.CommodityInfoBottomAd
import app.reviewimage.ReviewImageEffect
import app.reviewimage.ReviewImageEvent
import app.reviewimage.PeldaTraState
import app.reviewimage.ReviewImageTab
import app.reviewimage.UserViewModel
import app.ui.compose.CodeEndListItem
import app.ui.compose.CodeTopAppBar
import app.ui.compose.ShowApiErrorDialog
import app.viewmodel.error.useErrorState
import app.ads2.AdUnit
import app.ads2.AdViewProvider
import app.movement.StateBundle
import app.theme.SecondaryTextColor
import app.image.rememberNetworkImagePainter
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.ReviewImageKind
import jp.cyrinix.code.model.review.GalteLinScreenData
import jp.cyrinix.code.model.review.ReviewKind
import jp.cyrinix.code.model.review.ShowReviewImageDetailKind
import java.util.Locale

@Composable
fun PeldaTraContent(
    state: PeldaTraState,
    dispatch: (ReviewImageEvent) -> Unit,
    commodityId: Long,
    modifier: Modifier = Modifier
) {
    // The photo list and the paging state below are both chosen from selectedTab, so they always
    // describe the same tab.
    val photos = when(state.selectedTab) {
        ReviewImageTab.PACKAGE -> state.packagePhotos
        ReviewImageTab.USE -> state.usePhotos
    }
    val photoPagingState = when(state.selectedTab) {
        ReviewImageTab.PACKAGE ->state.packagePagingState
        ReviewImageTab.USE ->state.usePagingState
    }
    // Both list states are remembered on every composition, whichever tab is shown, so the
    // remember slots stay stable and each tab's scroll offset survives a switch to the other tab.
    val lazyListState1 = rememberLazyListState()
    val lazyListState2 = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier)
    ) {
        PeldaTraTabItem(selectedTab = state.selectedTab, onClick = {
            dispatch(ReviewImageEvent.SelectTab(it, commodityId))
        })
        // The content is centered only when loading succeeded with no photos, so the empty-list
        // text sits in the middle; every other case starts at the top-left.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(PeldaTraBackground),
            contentAlignment = if(photoPagingState == CodePagingState.SUCCESS && photos.isEmpty()) { Alignment.Center } else { Alignment.TopStart }
        ) {
            when (photoPagingState) {
                // For START the box is left empty, with no spinner or message.
                CodePagingState.START -> {}
                CodePagingState.PROGRESS -> {
                    CodeEndListItem(state = CodePagingState.PROGRESS)
                }
                CodePagingState.NETWORK_ERROR -> {
                    // Tapping the network-error item retries by loading the currently selected
                    // tab's image kind again.
                    CodeEndListItem(state = CodePagingState.NETWORK_ERROR, onClick = {
                        dispatch(ReviewImageEvent.Load(state.selectedTab.reviewImageKind, commodityId))
                    })
                }
                // OTHER_ERROR also draws nothing inside the box.
                CodePagingState.OTHER_ERROR -> {}
                CodePagingState.SUCCESS -> {
                    if(photos.isNotEmpty()) {
                        // Each tab keeps its own scroll position
                        key(state.selectedTab.ordinal) {
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                state = when(state.selectedTab) {
                                    ReviewImageTab.PACKAGE -> lazyListState1
                                    ReviewImageTab.USE -> lazyListState2
                                }
                            ) {
                                // Each cell asks for a square, 178-wide crop, and dpr is the
                                // screen density with one decimal, e.g. density 2.75 gives
                                // "dpr=2.8". Locale.US keeps a dot as the decimal mark even where
                                // the device locale would use a comma.
                                gridItems(
                                    data = photos,
                                    columns = 3
                                ) { index, userReview ->
                                    Image(
                                        modifier = Modifier.clickable {
                                            // A tap sends the tab's image kind, this review's id
                                            // and PHOTO_CATALOG. PeldaTraScreen handles the
                                            // CallGalteLin effect that opens the pager.
                                            dispatch(
                                                ReviewImageEvent.ShowReviewImageDetail(
                                                    state.selectedTab.reviewImageKind,
                                                    userReview.id,
                                                    ShowReviewImageDetailKind.PHOTO_CATALOG
                                                )
                                            )
                                        },
                                        painter = rememberNetworkImagePainter(
                                            "${userReview.imageUrl}?crop=1:1,smart&width=178&dpr=" + String.format(
                                                Locale.US,
                                                "%.1f",
                                                LocalDensity.current.density
                                            )
                                        ),
                                        contentDescription = userReview.comment,
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            }
                        }
                    } else {
                        // Reached only when paging succeeded but the tab has no photos.
                        Text(
                            modifier = Modifier
                                .wrapContentSize(),
                            text = stringResource(id = R.string.review_image_list_empty),
                            color = SecondaryTextColor
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun PeldaTraScreen(
    commodityId: Long,
    viewModel: UserViewModel,
    adaptiveBannerCreator: AdViewProvider,
    onPagerOpen: (GalteLinScreenData) -> Unit = {},
    onBack: () -> Unit = { }
) {
    // observeAsState starts from viewModel.initialState, so the first composition has a state
    // before the LiveData emits. The bundle pairs that value with the effects stream and the event
    // sender.
    val state = StateBundle(
        viewModel.state.observeAsState(initial = viewModel.initialState).value,
        viewModel.effects,
        viewModel::sendEvent
    )
    // Keyed on Unit, this runs once while the screen stays in composition. The initial Load must
    // come before collect, because collect suspends for as long as the effect lives.
    LaunchedEffect(Unit) {
        state.sendEvent(ReviewImageEvent.Load(ReviewImageTab.PACKAGE.reviewImageKind, commodityId))
        state.events.collect{
            when(it) {
                is ReviewImageEffect.CallGalteLin -> {
                    onPagerOpen(
                        GalteLinScreenData(
                            commodityId,
                            when(it.reviewImageKind) {
                                // The kind mapping sends PACKAGE to ReviewKind.PACKAGE and every
                                // other image kind to ReviewKind.USE.
                                ReviewImageKind.PACKAGE -> ReviewKind.PACKAGE
                                else -> ReviewKind.USE
                            },
                            it.selectedReviewId
                        )
                    )
                }
            }
        }
    }

    // Holds the current API error reported by the view model's errorHandler, which the dialog at
    // the end of this function shows.
    val apiErrorState = useErrorState(viewModel.errorHandler)

    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(id = R.string.review_image_list_title),
                onNavigationClick = { onBack() },
                actions = {}
            )
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the photo content the height left over after the ad, so the
                // banner below keeps its own measured size.
                PeldaTraContent(state.state, state.sendEvent, commodityId, modifier = Modifier.weight(1f))
                CommodityInfoBottomAd(adaptiveBannerCreator = adaptiveBannerCreator, adaptiveBannerUnit = AdUnit.COMMODITY_INFO)
            }
        }
    )
    // Both the dismiss request and the dialog's dismiss action call onBack, so an API error always
    // ends by leaving this screen.
    ShowApiErrorDialog(nullableCodeError = apiErrorState, errorHandler = viewModel.errorHandler, onDismissRequest = { onBack() }, errorDialogDismissAction = { onBack() })
}

/**
 * Lays out data as rows of columns square cells, one LazyColumn item per row. itemContent receives
 * the flat item index and its element, inside a Box that fills the cell.
 */
fun <T> LazyListScope.gridItems(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    columns: Int,
    data: List<T>,
    key: ((Int) -> Any)? = null,
    itemContent: @Composable BoxScope.(Int, T) -> Unit
) {
    val size = data.size
    // Ceiling division of size by columns: 7 items in 3 columns give (7 - 1) / 3 + 1 = 3 rows, 6
    // give 2, and an empty list gives 0. columns must be positive, or the division fails.
    val rowCount = if (size == 0) {
        0
    } else {
        (size - 1) / columns + 1
    }
    // The optional key function receives the row index, not an item index.
    items(rowCount, key) { rowIndex ->
        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.Top
        ) {
            for (columnIndex in 0 until columns) {
                val itemIndex = rowIndex * columns + columnIndex
                // The last row may be partly filled, e.g. 7 items leave item index 6 alone in row
                // 2.
                if (itemIndex < size) {
                    // Each cell takes an equal share of the row's width with a 1dp gap and is kept
                    // square. propagateMinConstraints makes the content fill the cell.
                    Box(
                        modifier = Modifier
                            .padding(1.dp)
                            .weight(1f)
                            .aspectRatio(1f),
                        contentAlignment = Alignment.TopStart,
                        propagateMinConstraints = true
                    ) {
                        itemContent(itemIndex, data[itemIndex])
                    }
                } else {
                    // The empty spacer has the same weight as a real cell, so cells in a short
                    // last row keep the width of full-row cells instead of stretching.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
