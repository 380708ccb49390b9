package reviewlist

import ads.AdaptiveBannerCreator
import ads.BannerPlacement
import ads.MrecCreator
import ads.MrecPlacement
import ads.NativeAdCreator
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.ErrorDialog
import components.FullScreenLoading
import components.NoticeDialog
import components.PagingStateItem
import components.RatingState
import components.ReviewDialogType
import components.ReviewEditConfirmDialog
import components.ReviewPostSheet
import components.ScreenHeader
import errors.collectErrorState
import java.util.Date
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.evaluation.EmojiEvaluationType
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.profile.ProfileGenderEnum
import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.GalteLinScreenData
import jp.cyrinix.code.model.review.ReviewKind
import jp.cyrinix.code.model.review.ShowReviewImageDetailKind
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditData
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditParamsData
import jp.cyrinix.code.view.reviewlist.ReviewListListItemKey
import kotlinx.coroutines.launch
import mvi.StateEffectDispatch
import resources.R
import reviewcomponents.AdaptiveBanner
import reviewcomponents.AffiliateLinkItem
import reviewcomponents.AffiliateLinkItemData
import reviewcomponents.CommodityHeader
import reviewcomponents.CommodityHeaderData
import reviewcomponents.MrecAd
import reviewcomponents.MyReviewItem
import reviewcomponents.MyReviewItemData
import reviewcomponents.NativeAdItem
import app.review.mvi.UserReviewItem
import reviewcomponents.UserReviewItemData
import reviewcomponents.WriteReviewButton
import reviewliststate.ReviewListAction
import reviewliststate.ReviewListEffect
import app.review.mvi.ReviewListItem
import app.review.mvi.ReviewListState
import reviewliststate.ReviewListViewModel
import theme.headerElevation

/**
 * レビュー一覧ScreenComposable
 */
@Composable
private fun ReviewListContent(
    modifier: Modifier,
    nativeAdCreator: NativeAdCreator,
    mrecCreator: MrecCreator,
    viewModelState: ReviewListState,
    data: ReviewListReviewEditData,
    onLoadNextPage: () -> Unit,
    onLikeClick: (Long, Long?, Int) -> Unit,
    onImageClick: (Long) -> Unit,
    onEditMyReviewClick: (Double, String, Date) -> Unit,
    onAffiliateClick: (AffiliateLink) -> Unit,
    onWriteReviewClick: () -> Unit
) {
    val listState = rememberLazyListState()

    // derivedStateOf makes scrolling recompose only when the first visible index changes, not on
    // every pixel of offset. An empty list yields 0.
    val firstVisibleIndex by remember {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
        }
    }

    // The LazyColumn index here counts the header and button rows, so review i sits at index i +
    // 2. The effect is keyed on nextLoadIndex, so staying past the threshold across recompositions
    // requests a page only once. It requests again only after nextLoadIndex changes.
    if (viewModelState.hasNext && firstVisibleIndex >= viewModelState.nextLoadIndex) {
        LaunchedEffect(viewModelState.nextLoadIndex) {
            onLoadNextPage()
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxWidth().then(modifier),
        state = listState
    ) {
        item(contentType = { 1 }) {
            // 商品情報
            CommodityHeader(
                data = CommodityHeaderData(
                    data.reviewCommodity.imageUrl,
                    data.reviewCommodity.makerName,
                    data.reviewCommodity.name,
                    data.reviewCommodity.barcode
                )
            )
        }

        item {
            // This row is emitted even when the text is null, so reviews always start at index 2.
            viewModelState.headerButtonText?.let { text ->
                WriteReviewButton(
                    text = text,
                    onClick = { onWriteReviewClick() }
                )
            }
        }

        // Lazy list keys must be unique, or LazyColumn throws. Two ads with the same position, or
        // a repeated review id, would break the list.
        itemsIndexed(
            items = viewModelState.items,
            key = { _, item ->
                when (item) {
                    is ReviewListItem.NativeAd -> ReviewListListItemKey(
                        adPosition = item.position,
                    )

                    is ReviewListItem.Review -> ReviewListListItemKey(
                        reviewId = item.review.id,
                    )
                }
            },
            contentType = { _, item ->
                when (item) {
                    is ReviewListItem.NativeAd -> CONTENT_TYPE_REVIEW_AD
                    is ReviewListItem.Review -> CONTENT_TYPE_REVIEW
                }
            }
        ) { index, item ->
            when (item) {
                is ReviewListItem.NativeAd -> {
                    NativeAdItem(
                        nativeAdCreator,
                        140,
                        item.position,
                        item.adUnitId,
                        false
                    )
                }

                is ReviewListItem.Review -> {
                    val reviewItem = item.review
                    // While a like toggle is in flight, its entry overrides the server values.
                    // Without an entry, the flag is whether likeId is set, and the count is likes.
                    val processingLike = viewModelState.processingLikes[reviewItem.id]
                    val processingExist = processingLike != null
                    val processingLikeFlag = processingLike?.like ?: (reviewItem.likeId != null)
                    val processingLikeCount = processingLike?.count ?: reviewItem.likes

                    // The last entry of items gets a true flag, whichever kind of row it is.
                    if (reviewItem.myReview) {
                        MyReviewItem(
                            Modifier,
                            MyReviewItemData(
                                item.review.id,
                                reviewItem.updatedAt,
                                item.userName,
                                reviewItem.score,
                                reviewItem.imageUrl,
                                viewModelState.myReviewInfo,
                                processingExist,
                                processingLikeFlag,
                                processingLikeCount.toString().takeIf { processingLikeCount > 0 }
                                    .orEmpty(),
                                reviewItem.likeId,
                                reviewItem.likes,
                                reviewItem.comment,
                                data.isShowEditMyReview,
                                index == (viewModelState.items.size - 1)
                            ),
                            onLikeClick,
                            onImageClick,
                            onEditMyReviewClick
                        )
                    } else {
                        // Null and any other enum value both fall back to the unknown label.
                        val genderText = when (item.gender) {
                            ProfileGenderEnum.MALE -> {
                                stringResource(id = R.string.gender_male)
                            }

                            ProfileGenderEnum.FEMALE -> {
                                stringResource(id = R.string.gender_female)
                            }

                            else -> {
                                stringResource(id = R.string.gender_unknown)
                            }
                        }
                        // The format receives age, gender label and area, in that order.
                        val profile = stringResource(
                            id = R.string.review_profile_format,
                            item.review.age,
                            genderText,
                            item.area
                        )

                        UserReviewItem(
                            data = UserReviewItemData(
                                item.review.id,
                                profile,
                                item.userName,
                                reviewItem.score,
                                reviewItem.imageUrl,
                                processingExist,
                                processingLikeFlag,
                                processingLikeCount.toString().takeIf { processingLikeCount > 0 }
                                    .orEmpty(),
                                reviewItem.likeId,
                                reviewItem.likes,
                                reviewItem.comment,
                                index == (viewModelState.items.size - 1)
                            ),
                            onLikeClick,
                            onImageClick
                        )
                    }
                }
            }
        }

        // Only NETWORK_ERROR offers a retry, and it reuses the same load-next-page call. START and
        // SUCCESS add no row.
        when (viewModelState.pagingState) {
            CodePagingState.START,
            CodePagingState.SUCCESS -> {
                // noop
            }

            CodePagingState.PROGRESS -> {
                item(contentType = 4) {
                    // ローダー
                    PagingStateItem(
                        pagingState = CodePagingState.PROGRESS,
                        onReload = null
                    )
                }
            }

            CodePagingState.NETWORK_ERROR -> {
                item(contentType = 4) {
                    // ネットワークエラー
                    PagingStateItem(
                        pagingState = CodePagingState.NETWORK_ERROR,
                        onReload = onLoadNextPage
                    )
                }
            }

            CodePagingState.OTHER_ERROR -> {
                item(contentType = 4) {
                    // その他異常
                    PagingStateItem(
                        pagingState = CodePagingState.OTHER_ERROR,
                        onReload = null
                    )
                }
            }
        }

        // The spacer, affiliate links and MREC exist only while showFooter is true, after the
        // paging row.
        if (viewModelState.showFooter) {
            item(contentType = 5) {
                Spacer(modifier = Modifier.height(16.dp))
            }

            if (viewModelState.affiliateLinks.isNotEmpty()) {
                // アフィリエイトリンク
                itemsIndexed(
                    items = viewModelState.affiliateLinks,
                    key = { _, link ->
                        link.type
                    },
                    contentType = { _, _ -> CONTENT_TYPE_AFFILIATE_LINK }
                ) { index, link ->
                    AffiliateLinkItem(
                        data = AffiliateLinkItemData(
                            index == 0,
                            index == (viewModelState.affiliateLinks.size - 1),
                            link,
                            true
                        ),
                        onAffiliateClick,
                    )
                }
            }

            // MREC
            item {
                MrecAd(
                    Modifier.padding(vertical = 24.dp),
                    mrecCreator,
                    MrecPlacement.REVIEW_LIST
                )
            }
        }
    }
}

@Composable
internal fun ReviewListScreen(
    data: ReviewListReviewEditData,
    viewModel: ReviewListViewModel,
    adaptiveBannerCreator: AdaptiveBannerCreator,
    nativeAdCreator: NativeAdCreator,
    mrecCreator: MrecCreator,
    showEditConfirmDialog: Boolean,
    callGalteLin: (GalteLinScreenData) -> Unit,
    openAffiliateLink: (String) -> Unit,
    callReviewEditV2: (ReviewListReviewEditParamsData) -> Unit,
    openDeepLink: (DeepLink) -> Unit,
    finish: () -> Unit,
    setResultParam: () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // Strings for effects are read through context, because stringResource works only during
    // composition.
    val context = LocalContext.current
    // observeAsState starts from initialState, so the state is never null before the first
    // emission.
    val (viewModelState, viewModelEffects, viewModelDispatch) = StateEffectDispatch(
        viewModel.state.observeAsState(viewModel.initialState).value,
        viewModel.effect,
        viewModel::dispatch
    )

    // With skipHalfExpanded, the sheet is only ever fully expanded or hidden.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // 0 is used as "no rating chosen" and is restored when the sheet is closed.
    var selectedScore by remember { mutableIntStateOf(0) }

    // Keyed on Unit, this runs once each time the screen enters composition. Init is dispatched
    // before collecting starts, and collect never returns, so nothing can follow it in this block.
    LaunchedEffect(Unit) {
        viewModelDispatch(ReviewListAction.Init(data.reviewCommodity))

        viewModelEffects.collect { effect ->
            when (effect) {
                is ReviewListEffect.ShowSnackbar -> {
                    // showSnackbar suspends until the snackbar is dismissed or times out. Effects
                    // are collected one at a time, so navigation effects wait behind a visible
                    // snackbar.
                    scaffoldState.snackbarHostState.showSnackbar(
                        context.getString(R.string.review_list_snackbar),
                        duration = SnackbarDuration.Short
                    )
                }

                is ReviewListEffect.NavigateReviewEdit -> {
                    // 口コミ編集画面
                    callReviewEditV2(effect.params)
                }

                is ReviewListEffect.OpenDeepLink -> {
                    // ディープリンク
                    openDeepLink(effect.deepLink)
                }

                is ReviewListEffect.OpenImagePager -> {
                    // レビュー画像一覧
                    callGalteLin(
                        GalteLinScreenData(
                            effect.images,
                            ReviewKind.REVIEW,
                            effect.detailKind
                        )
                    )
                }

                is ReviewListEffect.OpenAffiliateLink -> {
                    // アフィリエイトリンク
                    openAffiliateLink(effect.url)
                }

                is ReviewListEffect.HideSheet -> {
                    // hide() suspends until the animation ends, which also holds back the next
                    // effect.
                    sheetState.hide()
                }
            }
        }
    }

    // This runs whenever sheet visibility flips, and once at start while the sheet is hidden. It
    // reports the close only if the current state is a Posted dialog, passing that dialog's
    // result.
    LaunchedEffect(sheetState.isVisible) {
        if (!sheetState.isVisible && viewModelState.screenState is ReviewListState.ScreenState.Dialog &&
            (viewModelState.screenState as ReviewListState.ScreenState.Dialog).dialogType is ReviewDialogType.Posted
        ) {
            viewModelDispatch(
                ReviewListAction.ReviewSheetClosed(
                    ((viewModelState.screenState as ReviewListState.ScreenState.Dialog).dialogType as ReviewDialogType.Posted).result
                )
            )
        }
    }

    // シート表示中・ダイアログ表示中・ローディング中は戻る操作を無効にする
    BackHandler(
        enabled = sheetState.isVisible || viewModelState.screenState is ReviewListState.ScreenState.Dialog ||
            viewModelState.screenState is ReviewListState.ScreenState.Loading
    ) {
    }

    val errorState = collectErrorState(viewModel.errorHandler)

    ModalBottomSheetLayout(
        sheetContent = {
            ReviewPostSheet(
                viewModelState.postSheetStatus,
                data.reviewCommodity.imageUrl,
                data.reviewCommodity.makerName,
                data.reviewCommodity.name,
                data.reviewCommodity.barcode,
                EmojiEvaluationType.entries.firstOrNull { it.score == selectedScore },
                { ratingState ->
                    selectedScore = ratingState.score ?: 0
                    // Other rating states only update selectedScore. A null score becomes 0, so
                    // nothing is shown as selected.
                    if (ratingState is RatingState.Selected || ratingState is RatingState.Reselected) {
                        viewModelDispatch(
                            ReviewListAction.SelectRating(
                                data.reviewCommodity.id,
                                data.reviewCommodity.lastPurchasedItemId,
                                data.reviewCommodity.imageUrl,
                                data.reviewCommodity.makerName,
                                data.reviewCommodity.name,
                                data.reviewCommodity.barcode,
                                selectedScore
                            )
                        )
                    }
                },
                {
                    // hide() suspends, so it runs in a coroutine. The score reset below does not
                    // wait for the animation.
                    scope.launch {
                        sheetState.hide()
                    }
                    selectedScore = 0
                }
            )
        },
        sheetState = sheetState,
    ) {
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                // ヘッダー
                ScreenHeader(
                    enableBack = true,
                    headerName = stringResource(id = R.string.review_list_title),
                    elevation = headerElevation,
                    onClose = {
                        finish()
                    }
                )
            }
        ) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                // weight(1f) gives the list the space left over, keeping the banner fixed below it
                // and outside the scroll.
                ReviewListContent(
                    modifier = Modifier.weight(1f),
                    nativeAdCreator = nativeAdCreator,
                    mrecCreator = mrecCreator,
                    viewModelState = viewModelState,
                    data = data,
                    onLoadNextPage = {
                        viewModelDispatch(
                            ReviewListAction.LoadMore(data.reviewCommodity.id, viewModelState.nextPageKey)
                        )
                    },
                    onLikeClick = { reviewId, likeId, likeCount ->
                        viewModelDispatch(
                            ReviewListAction.ToggleLike(reviewId, likeId, likeCount, viewModelState.processingLikes)
                        )
                    },
                    onImageClick = { reviewId ->
                        viewModelDispatch(
                            ReviewListAction.OpenReviewImage(
                                data.reviewCommodity.id,
                                reviewId,
                                ShowReviewImageDetailKind.REVIEW
                            )
                        )
                    },
                    onEditMyReviewClick = { score, comment, updatedAt ->
                        viewModelDispatch(ReviewListAction.EditMyReview(data, score, comment, updatedAt))
                    },
                    onAffiliateClick = { affiliateLink ->
                        viewModelDispatch(
                            ReviewListAction.OpenAffiliateLink(affiliateLink.type.domain, affiliateLink.url)
                        )
                    },
                    onWriteReviewClick = {
                        scope.launch {
                            // show() suspends, so it must be launched in a coroutine.
                            sheetState.show()
                        }
                    },
                )
                AdaptiveBanner(adaptiveBannerCreator, BannerPlacement.COMMODITY_INFO)
            }
        }
    }

    NoticeDialog(viewModelState.showNoticeDialog) {
        viewModelDispatch(ReviewListAction.DismissNoticeDialog)
    }

    ErrorDialog(
        errorState,
        viewModel.errorHandler,
        {
            // Both error dialog callbacks set the result before closing, so the caller gets it
            // whichever way the dialog ends.
            if (viewModelState.needsResult) {
                setResultParam()
            }
            finish()
        },
        {
            if (viewModelState.needsResult) {
                setResultParam()
            }
            finish()
        }
    )

    when (val screenState = viewModelState.screenState) {
        is ReviewListState.ScreenState.Idle -> Unit

        is ReviewListState.ScreenState.Loading -> {
            FullScreenLoading()
        }

        is ReviewListState.ScreenState.Dialog -> {
            // A Dialog state without edit params shows nothing.
            viewModelState.reviewEditParams?.let { params ->
                if (showEditConfirmDialog) {
                    ReviewEditConfirmDialog(screenState.dialogType) {
                        viewModelDispatch(ReviewListAction.OpenReviewEdit(params))
                    }
                } else {
                    // 確認ダイアログを出さずに編集画面へ遷移する
                    viewModelDispatch(ReviewListAction.OpenReviewEdit(params))
                }
            }
        }
    }
}

/**
 * Content types must differ from each other and from the inline 4 and 5, so row slots are reused
 * only between rows of the same kind.
 */
private const val CONTENT_TYPE_REVIEW_AD = 3
private const val CONTENT_TYPE_REVIEW = 2
private const val CONTENT_TYPE_AFFILIATE_LINK = 6
