/*
 * Renders the review list for one commodity and connects it to a view model through a state,
 * effect and dispatch triple. ReviewListScreen observes the state, sends OnCreate once and then
 * collects effects, turning each into a navigation callback or a sheet or snackbar action.
 * ReviewListContent draws the lazy list: a header, an optional write-review row, the review and ad
 * rows, a paging footer, and end-of-list extras. Every user action there goes back up as a lambda
 * that ReviewListScreen turns into a ReviewListAction. The bottom sheet state and selectedScore
 * are local UI state shared by the sheet, the write-review row and the visibility effect.
 */
package reviewlist

import app.ads2.AdViewProvider as AdaptiveBannerCreator
import app.ads2.AdUnit as BannerPlacement
import app.ads2.AdContainer as MrecCreator
import app.ads2.MrecUnit as MrecPlacement
import app.ads2.StableAdContainer as NativeAdCreator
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
import app.ui.compose.ShowApiErrorDialog as ErrorDialog
import app.ui.compose.CodeLightProgressScreen as FullScreenLoading
import app.ui.compose.RewardUnchallengeableDialog as NoticeDialog
import app.ui.compose.CodeEndListItem
import app.ui.compose.RateEvent as RatingState
import app.ui.compose.CoinEvent as ReviewDialogType
import app.ui.compose.CodeCoinPopup as ReviewEditConfirmDialog
import app.ui.compose.EvaluationBottomSheetContent as ReviewPostSheet
import app.ui.compose.CodeTopAppBar as ScreenHeader
import app.viewmodel.error.useErrorState as collectErrorState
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
import app.movement.StateEffectDispatch
import resources.R
import app.commodityinfo.CommodityInfoBottomAd as AdaptiveBanner
import app.commodityinfo.CommodityInfoAffiliateLinkItem as AffiliateLinkItem
import app.commodityinfo.CommodityInfoAffiliateLinkItemState as AffiliateLinkItemData
import app.commodityinfo.CommodityInfoHeaderListItem as CommodityHeader
import app.commodityinfo.HeaderListData as CommodityHeaderData
import app.commodityinfo.MrecAd
import app.commodityinfo.CommodityInfoEditReviewItem as MyReviewItem
import app.commodityinfo.CommodityInfoEditReviewItemState as MyReviewItemData
import app.commodityinfo.NativeAdListItem as NativeAdItem
import app.commodityinfo.CommodityInfoUserReviewBySomeoneItem as UserReviewItem
import app.commodityinfo.CommodityInfoUserReviewBySomeoneItemState as UserReviewItemData
import app.commodityinfo.CommodityInfoWriteReviewItem as WriteReviewButton
import app.review.mvi.ReviewScreenEvent as ReviewListAction
import app.review.mvi.ReviewEffect as ReviewListEffect
import app.review.mvi.ReviewListItem
import app.review.mvi.ReviewListState
import app.review.mvi.ScreenViewModel as ReviewListViewModel
import app.theme.TopAppBarElevation as headerElevation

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
    // Remembered so the scroll position survives recomposition; it is also the source for
    // firstVisibleIndex below.
    val listState = rememberLazyListState()

    // derivedStateOf makes readers recompose only when the first visible index changes, not on
    // every scroll frame. It falls back to 0 when nothing is laid out yet or the list is empty.
    val firstVisibleIndex by remember {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
        }
    }

    // This is the paging trigger. It counts LazyColumn positions, where the header and the
    // write-review slot take indices 0 and 1. For example, with remainingCount 20, a load fires
    // once the row at list index 20 reaches the top. The effect is keyed on remainingCount, so it
    // fires once per value while the condition holds. If the condition turns false, the effect
    // leaves composition; if it turns true again with the same value, it fires again.
    if (viewModelState.canLoadMore && firstVisibleIndex >= viewModelState.remainingCount) {
        LaunchedEffect(viewModelState.remainingCount) {
            onLoadNextPage()
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxWidth().then(modifier),
        state = listState
    ) {
        // Always the first row. It is built from the commodity passed in through data, not from
        // view model state, so it shows before any page has loaded.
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

        // This slot is always emitted, even when purchasedAt is null and it composes nothing. As a
        // result, review rows always start at list index 2, which the paging check above depends
        // on.
        item {
            viewModelState.purchasedAt?.let { text ->
                WriteReviewButton(
                    purchasedAt = text,
                    clickable = { onWriteReviewClick() }
                )
            }
        }

        // LazyColumn requires unique keys. Each ad kind and each review id may therefore appear
        // only once in items. Content types keep ad and review compositions from being reused for
        // each other.
        itemsIndexed(
            items = viewModelState.items,
            key = { _, item ->
                when (item) {
                    is ReviewListItem.AdItem -> ReviewListListItemKey(
                        adKind = item.kind,
                    )

                    is ReviewListItem.UserReviewItem -> ReviewListListItemKey(
                        userReviewId = item.userReview.id,
                    )
                }
            },
            contentType = { _, item ->
                when (item) {
                    is ReviewListItem.AdItem -> CONTENT_TYPE_REVIEW_AD
                    is ReviewListItem.UserReviewItem -> CONTENT_TYPE_REVIEW
                }
            }
        ) { index, item ->
            when (item) {
                is ReviewListItem.AdItem -> {
                    // Every ad row gets the same fixed arguments apart from its kind and reward
                    // image URL.
                    NativeAdItem(
                        nativeAdCreator,
                        140,
                        item.kind,
                        item.rewardImageUrl,
                        false
                    )
                }

                is ReviewListItem.UserReviewItem -> {
                    // processingLike is keyed by review id and holds a like state for a review
                    // whose like request has not finished yet. Its values override the server
                    // values shown.
                    val reviewItem = item.userReview
                    val processingLike = viewModelState.processingLike[reviewItem.id]
                    val processingExist = processingLike != null
                    // With no pending entry, the liked flag comes from whether likeId is set and
                    // the count from likes. For example, likes 3 with likeId null and no entry
                    // shows unliked with 3. A pending entry with like true and count 4 shows liked
                    // with 4.
                    val processingLikeFlag = processingLike?.like ?: (reviewItem.likeId != null)
                    val processingLikeCount = processingLike?.count ?: reviewItem.likes

                    // The signed-in user's own review uses a different row. It adds like-button
                    // visibility from state and edit visibility from data, and it reports edits
                    // with score, comment and update date.
                    if (reviewItem.myReview) {
                        MyReviewItem(
                            Modifier,
                            MyReviewItemData(
                                item.userReview.id,
                                reviewItem.updatedAt,
                                item.dateString,
                                reviewItem.score,
                                reviewItem.imageUrl,
                                viewModelState.showMyReviewLikeButton,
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
                        // Only MALE and FEMALE get their own label; every other value, including
                        // an unset gender, uses the default string.
                        val genderText = when (item.gender) {
                            ProfileGenderEnum.MALE -> {
                                stringResource(id = R.string.reviewer_sex_id_2)
                            }

                            ProfileGenderEnum.FEMALE -> {
                                stringResource(id = R.string.reviewer_sex_id_3)
                            }

                            else -> {
                                stringResource(id = R.string.reviewer_sex_default)
                            }
                        }
                        // The profile line is formatted from the reviewer's age, the gender label
                        // above and the prefecture, in that argument order.
                        val profile = stringResource(
                            id = R.string.reviewer_format,
                            item.userReview.age,
                            genderText,
                            item.prefecture
                        )

                        UserReviewItem(
                            Modifier, UserReviewItemData(
                                item.userReview.id,
                                profile,
                                item.dateString,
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

        // The footer depends on the paging state. START and SUCCESS add nothing, and PROGRESS
        // shows a loader. NETWORK_ERROR shows a row whose click retries through onLoadNextPage.
        // OTHER_ERROR gets no click handler, so it offers no retry from the list.
        when (viewModelState.pagingState) {
            CodePagingState.START,
            CodePagingState.SUCCESS -> {
                // noop
            }

            CodePagingState.PROGRESS -> {
                item(contentType = 4) {
                    // ローダー
                    CodeEndListItem(CodePagingState.PROGRESS)
                }
            }

            CodePagingState.NETWORK_ERROR -> {
                item(contentType = 4) {
                    // ネットワークエラー
                    CodeEndListItem(CodePagingState.NETWORK_ERROR, onClick = onLoadNextPage)
                }
            }

            CodePagingState.OTHER_ERROR -> {
                item(contentType = 4) {
                    // その他異常
                    CodeEndListItem(CodePagingState.OTHER_ERROR)
                }
            }
        }

        // The spacer, affiliate links and MREC are appended only once the last page is reached, so
        // they always sit after every review row.
        if (viewModelState.lastPage) {
            item(contentType = 5) {
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Links are keyed by type, so each type may appear once. The first-row and last-row
            // flags are worked out from the position in affiliateLinks, not in the whole list.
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
                        Modifier, AffiliateLinkItemData(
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
                // The MREC is the final row of the list, placed as REVIEW_LIST.
                MrecAd(
                    Modifier.padding(vertical = 24.dp),
                    mrecCreator,
                    MrecPlacement.REVIEW_LIST
                )
            }
        }
    }
}

/**
 * Owns the view model wiring and every side effect; the host supplies navigation through the
 * function parameters. showEditConfirmDialog chooses whether the coin popup asks before opening
 * the review editor.
 */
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
    val context = LocalContext.current
    // observeAsState is seeded with currentState, so the first frame already has a state instead
    // of null. viewModelState is the snapshot for this composition, and lambdas created below read
    // it when they run.
    val (viewModelState, viewModelEffects, viewModelDispatch) = StateEffectDispatch(
        viewModel.state.observeAsState(viewModel.currentState).value,
        viewModel.effects,
        viewModel::sendEvent
    )

    // skipHalfExpanded leaves the sheet only hidden or fully shown.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // A score of 0 stands for no selection. It is reset when the sheet is closed from its close
    // action.
    var selectedScore by remember { mutableIntStateOf(0) }

    // Runs once while the screen stays in composition. OnCreate is sent before effect collection
    // starts, and collect then suspends for the screen's lifetime.
    LaunchedEffect(Unit) {
        viewModelDispatch(ReviewListAction.OnCreate(data.reviewCommodity))

        viewModelEffects.collect { effect ->
            when (effect) {
                is ReviewListEffect.ShowApiErrorSnackBar -> {
                    // showSnackbar suspends until the snackbar is dismissed or times out. Effects
                    // are handled one at a time, so later effects wait until then.
                    scaffoldState.snackbarHostState.showSnackbar(
                        context.getString(R.string.review_list_snackbar),
                        duration = SnackbarDuration.Short
                    )
                }

                is ReviewListEffect.CallReviewEdit -> {
                    // 口コミ編集画面
                    callReviewEditV2(effect.params)
                }

                is ReviewListEffect.OpenRewardContents -> {
                    // ディープリンク
                    openDeepLink(effect.deepLink)
                }

                is ReviewListEffect.CallGalteLin -> {
                    // レビュー画像一覧
                    callGalteLin(
                        GalteLinScreenData(
                            effect.commodityId,
                            ReviewKind.REVIEW,
                            effect.selectedReviewId
                        )
                    )
                }

                is ReviewListEffect.OpenAffiliateLink -> {
                    // アフィリエイトリンク
                    openAffiliateLink(effect.url)
                }

                is ReviewListEffect.EvaluationPosted -> {
                    // A posted evaluation closes the sheet. hide suspends until the animation
                    // ends, which also delays the next effect.
                    sheetState.hide()
                }
            }
        }
    }

    // Re-runs whenever sheet visibility changes and once on first composition. When the sheet is
    // hidden while the cover is a CoverCoinPopup with a Lock popup, that Lock's coin is sent as
    // ShowCodeCoinGetAnimation. Only the state at the moment visibility changes is checked; later
    // cover changes alone do not re-trigger it.
    LaunchedEffect(sheetState.isVisible) {
        if (!sheetState.isVisible && viewModelState.cover is ReviewListState.CoverState.CoverCoinPopup &&
            (viewModelState.cover as ReviewListState.CoverState.CoverCoinPopup).popupState is ReviewDialogType.Lock
        ) {
            viewModelDispatch(
                ReviewListAction.ShowCodeCoinGetAnimation(
                    ((viewModelState.cover as ReviewListState.CoverState.CoverCoinPopup).popupState as ReviewDialogType.Lock).coin
                )
            )
        }
    }

    // シート表示中・ダイアログ表示中・ローディング中は戻る操作を無効にする
    BackHandler(
        enabled = sheetState.isVisible || viewModelState.cover is ReviewListState.CoverState.CoverCoinPopup ||
            viewModelState.cover is ReviewListState.CoverState.CoverProgress
    ) {
    }

    // The error state from the view model's error handler; it drives ErrorDialog below.
    val errorState = collectErrorState(viewModel.errorHandler)

    ModalBottomSheetLayout(
        sheetContent = {
            ReviewPostSheet(
                viewModelState.evaluateCoinAmount,
                data.reviewCommodity.imageUrl,
                data.reviewCommodity.makerName,
                data.reviewCommodity.name,
                data.reviewCommodity.barcode,
                EmojiEvaluationType.entries.firstOrNull { it.score == selectedScore },
                { ratingState ->
                    selectedScore = ratingState.rate ?: 0
                    // selectedScore follows every rating event, with a null rate stored as 0. Only
                    // OnDragStopped posts an evaluation, so dragging across 1, 2, 3 and releasing
                    // on 4 sends a single OnEvaluated with 4.
                    if (ratingState is RatingState.OnDragStopped) {
                        viewModelDispatch(
                            ReviewListAction.OnEvaluated(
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
                    // Hiding is animated in a coroutine, while the score is cleared at once
                    // without waiting for the animation.
                    scope.launch {
                        sheetState.hide()
                    }
                    selectedScore = 0
                }
            )
        },
        sheetState = sheetState,
    ) {
        // The sheet layout wraps the whole scaffold, so an open sheet covers the header, the list
        // and the banner.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                // ヘッダー
                ScreenHeader(
                    showNavigationIcon = true,
                    title = stringResource(id = R.string.review_list_title),
                    elevation = headerElevation,
                    onNavigationClick = {
                        finish()
                    }
                )
            }
        ) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                // weight(1f) gives the list all the height left above the bottom banner. The
                // lambdas read viewModelState when called, so Load uses the cursor and the like
                // uses the processingLike map from the latest composition.
                ReviewListContent(
                    modifier = Modifier.weight(1f),
                    nativeAdCreator = nativeAdCreator,
                    mrecCreator = mrecCreator,
                    viewModelState = viewModelState,
                    data = data,
                    onLoadNextPage = {
                        viewModelDispatch(
                            ReviewListAction.Load(data.reviewCommodity.id, viewModelState.nextCursor)
                        )
                    },
                    onLikeClick = { reviewId, likeId, likeCount ->
                        viewModelDispatch(
                            ReviewListAction.OnClickGoodButton(reviewId, likeId, likeCount, viewModelState.processingLike)
                        )
                    },
                    onImageClick = { reviewId ->
                        viewModelDispatch(
                            ReviewListAction.ShowReviewImageDetail(
                                data.reviewCommodity.id,
                                reviewId,
                                ShowReviewImageDetailKind.REVIEW
                            )
                        )
                    },
                    onEditMyReviewClick = { score, comment, updatedAt ->
                        viewModelDispatch(ReviewListAction.OnClickEditMyReviewButton(data, score, comment, updatedAt))
                    },
                    onAffiliateClick = { affiliateLink ->
                        viewModelDispatch(
                            ReviewListAction.GoToAffiliateLink(affiliateLink.type.domain, affiliateLink.url)
                        )
                    },
                    onWriteReviewClick = {
                        scope.launch {
                            // Only opens the sheet; posting a score happens later through
                            // OnEvaluated when a drag stops.
                            sheetState.show()
                        }
                    },
                )
                // The banner sits under the list inside the same column and uses the
                // COMMODITY_INFO placement.
                AdaptiveBanner(adaptiveBannerCreator, BannerPlacement.COMMODITY_INFO)
            }
        }
    }

    // Its visibility comes from state; closing it dispatches an event instead of changing local
    // state.
    NoticeDialog(viewModelState.showRewardUnchallengeableDialog) {
        viewModelDispatch(ReviewListAction.CloseRewardUnchallengeableDialog)
    }

    // Both handlers behave the same way: they set the result parameter only when the initial data
    // fetch failed, then finish the screen.
    ErrorDialog(
        errorState,
        viewModel.errorHandler,
        {
            // Checked when the handler runs, so a failure recorded after the dialog appeared is
            // still reported.
            if (viewModelState.dataFetchFailed) {
                setResultParam()
            }
            finish()
        },
        {
            if (viewModelState.dataFetchFailed) {
                setResultParam()
            }
            finish()
        }
    )

    // Draws the cover chosen by state after the main layout; CoverNothing adds nothing.
    when (val screenState = viewModelState.cover) {
        is ReviewListState.CoverState.CoverNothing -> Unit

        is ReviewListState.CoverState.CoverProgress -> {
            FullScreenLoading()
        }

        is ReviewListState.CoverState.CoverCoinPopup -> {
            // A coin popup does anything only while reviewEditV2 params exist; with null params,
            // this case composes nothing.
            viewModelState.reviewEditV2?.let { params ->
                if (showEditConfirmDialog) {
                    // With confirmation on, OnCodeCoinGetAnimationEnd is dispatched only from the
                    // popup's callback, carrying the params.
                    ReviewEditConfirmDialog(screenState.popupState) {
                        viewModelDispatch(ReviewListAction.OnCodeCoinGetAnimationEnd(params))
                    }
                } else {
                    // 確認ダイアログを出さずに編集画面へ遷移する
                    LaunchedEffect(params) {
                        // Keyed on params, so without confirmation the event is sent once for each
                        // new params value rather than on every recomposition.
                        viewModelDispatch(ReviewListAction.OnCodeCoinGetAnimationEnd(params))
                    }
                }
            }
        }
    }
}

/**
 * Content types for list rows. Distinct values mean compositions are only reused between rows of
 * the same kind. These values do not overlap the literal types 4 and 5 used by the footer and the
 * spacer.
 */
private const val CONTENT_TYPE_REVIEW_AD = 3
private const val CONTENT_TYPE_REVIEW = 2
private const val CONTENT_TYPE_AFFILIATE_LINK = 6
