/*
 * Turns each PrideMexEvent into a new PrideMexListV2State and, where needed, one ReviewEditAction
 * for the screen to carry out. Each tab keeps a flat list of purchase headers, each followed by
 * its items. Every entry is flagged by whether it matches the requested keyword. The match helper
 * sets those flags, and the scroll helper reads them through toMatchInfos to find the next and
 * previous match positions. Those positions are recomputed on tab selection, search and
 * visible-range updates, and cleared when the keyword is edited. Most other events only switch
 * covers and bottom sheets or pass navigation requests on unchanged.
 */
package app.solvolin

import app.mvi.MviViewModel
import app.solvolin.PrideMexListV2State.BottomSheetContent
import app.solvolin.PrideMexListV2State.CoverState
import app.mvi.StateEffect
import app.ui.compose.CoinEvent
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pridemex.PrideMex
import jp.cyrinix.code.model.pridemex.PrideMexReviewEditV2Data
import jp.cyrinix.code.model.pridemex.PrideMexTab

/**
 * Holds no mutable fields of its own. Every result is built from the state passed in and the two
 * helpers.
 */
class PrideMexListV2Reducer(
    private val matchHelper: PurchaseMatcher,
    private val scrollHelper: ScrollHelper,
) : MviViewModel<
        PrideMexListV2State,
        ReviewEditAction,
        PrideMexEvent,
        >() {
    /**
     * Returns a fresh default state on every call rather than a stored one.
     */
    override fun getCurrentState(): PrideMexListV2State =
        PrideMexListV2State()

    override fun reduce(
        state: PrideMexListV2State,
        action: PrideMexEvent,
    ): StateEffect<PrideMexListV2State, ReviewEditAction> {
        return when (action) {
            is PrideMexEvent.OnCreate -> {
                // Entries are flagged with the keyword already requested, so a search made before
                // the data arrived keeps its matches. After an UpdateKeyword that keyword is
                // empty, so nothing matches.
                val allEntryList = buildEntries(
                    action.allTabPurchaseList.purchases,
                    state.requestedKeyword,
                )
                val unreviewedEntryList = buildEntries(
                    action.unreviewedTabPurchaseList.purchases,
                    state.requestedKeyword,
                )
                // nextLoadIndex counts entries, headers included, not purchases. Example: 3
                // purchases with 4 items each give 15 entries and a value of 5. Fewer than 10
                // entries give a negative value.
                StateEffect(
                    state.copy(
                        hasLikeBadge = action.hasLike,
                        toolbarIcon =
                        if (action.showReviewEnd) {
                            ReviewTabType.REVIEW_END
                        } else {
                            ReviewTabType.LIKE
                        },
                        allTabState = state.allTabState.copy(
                            items = allEntryList,
                            offset = action.allTabPurchaseList.offset,
                            nextLoadIndex = allEntryList.size - 10,
                        ),
                        unreviewedTabState = state.unreviewedTabState.copy(
                            items = unreviewedEntryList,
                            offset = action.unreviewedTabPurchaseList.offset,
                            nextLoadIndex = unreviewedEntryList.size - 10,
                        ),
                        isSearchEnabled = action.isSearchEnabled,
                    ),
                )
            }

            is PrideMexEvent.LoadStart ->
                StateEffect(state.updateTab(action.tab) { it.copy(pagingState = CodePagingState.PROGRESS) })

            is PrideMexEvent.LoadSuccess ->
                StateEffect(state.updateTab(action.tab) { it.copy(pagingState = CodePagingState.SUCCESS) })

            is PrideMexEvent.LoadNetworkError ->
                StateEffect(state.updateTab(action.tab) { it.copy(pagingState = CodePagingState.NETWORK_ERROR) })

            is PrideMexEvent.LoadOtherError ->
                StateEffect(state.updateTab(action.tab) { it.copy(pagingState = CodePagingState.OTHER_ERROR) })

            is PrideMexEvent.OnTabSelected ->
                StateEffect(
                    when (action.tab) {
                        // Neighbors are computed from the visible range stored for this tab by the
                        // latest UpdateVisibleIndexes. Only this branch marks its tab state as
                        // selected; the ALL branch leaves allTabState unchanged.
                        PrideMexTab.UNREVIEWED -> {
                            val matchInfoList = state.unreviewedTabState.toMatchInfos()
                            val indexes = scrollHelper.findNeighborIndexes(
                                matchInfoList = matchInfoList,
                                visibleIndexes = state.unreviewedTabState.visibleIndexes,
                            )
                            state.copy(
                                selectedTab = action.tab,
                                unreviewedTabState = state.unreviewedTabState.copy(
                                    selected = true,
                                ),
                                nextIndex = indexes.nextIndex,
                                previousIndex = indexes.previousIndex,
                            )
                        }

                        PrideMexTab.ALL -> {
                            val matchInfoList = state.allTabState.toMatchInfos()
                            val indexes = scrollHelper.findNeighborIndexes(
                                matchInfoList = matchInfoList,
                                visibleIndexes = state.allTabState.visibleIndexes,
                            )
                            state.copy(
                                selectedTab = action.tab,
                                nextIndex = indexes.nextIndex,
                                previousIndex = indexes.previousIndex,
                            )
                        }
                    },
                )

            is PrideMexEvent.UpdateKeyword -> {
                // キーワード更新時は requestedKeyword もクリアして
                // 古い検索結果が残らないようにする
                StateEffect(
                    state.copy(
                        allTabState = state.allTabState.copy(
                            items = state.allTabState.items.map { it.clearKeyword() },
                        ),
                        unreviewedTabState = state.unreviewedTabState.copy(
                            items = state.unreviewedTabState.items.map { it.clearKeyword() },
                        ),
                        keyword = action.keyword,
                        requestedKeyword = "",
                        nextIndex = null,
                        previousIndex = null,
                    ),
                )
            }

            is PrideMexEvent.RequestSearch -> {
                val keyword = action.keyword
                // An empty keyword changes no flags and leaves requestedKeyword as it was. It only
                // hides the keyboard.
                if (keyword.isEmpty()) {
                    StateEffect(state, ReviewEditAction.HideKeyboard)
                } else {
                    // Flags are recomputed in both tabs, not only the current one, so the other
                    // tab already shows the same search when it is selected.
                    val newState = state.copy(
                        allTabState = state.allTabState.copy(
                            items = state.allTabState.items.map { it.applyKeyword(keyword) },
                        ),
                        unreviewedTabState = state.unreviewedTabState.copy(
                            items = state.unreviewedTabState.items.map { it.applyKeyword(keyword) },
                        ),
                        requestedKeyword = keyword,
                    )

                    // 現在のタブの最初のマッチインデックスを計算
                    val currentTabItems = newState.currentTabState.items
                    // Purchase headers count as hits too, so the first match can be a header. A
                    // value of -1 means no entry in the current tab matches.
                    val firstMatchIndex = currentTabItems.indexOfFirst { entry ->
                        when (entry) {
                            is PrideMexMatch.Purchase -> entry.isMatch
                            is PrideMexMatch.PurchaseItem -> entry.isMatch
                        }
                    }

                    // 前後のマッチインデックスを計算
                    val matchInfoList = newState.currentTabState.toMatchInfos()
                    // The visible range is the one stored before scrolling, so these neighbors
                    // describe the view at the moment the search was requested. A later
                    // UpdateVisibleIndexes replaces them.
                    val indexes = scrollHelper.findNeighborIndexes(
                        matchInfoList = matchInfoList,
                        visibleIndexes = newState.currentTabState.visibleIndexes,
                    )

                    // Example: with hits at entries 4 and 12, the list scrolls to 4. With no hit,
                    // the computed indexes are dropped, and nextIndex and previousIndex keep their
                    // previous values.
                    if (firstMatchIndex >= 0) {
                        StateEffect(
                            newState.copy(
                                nextIndex = indexes.nextIndex,
                                previousIndex = indexes.previousIndex,
                            ),
                            ReviewEditAction.ScrollAndHideKeyboard(firstMatchIndex),
                        )
                    } else {
                        // The keyboard is still hidden, but no scroll is requested.
                        StateEffect(newState, ReviewEditAction.HideKeyboard)
                    }
                }
            }

            // This branch and the following forwarding branches leave the state as it is and pass
            // their arguments through as a one-off action.
            PrideMexEvent.CallAlbum -> {
                StateEffect(state, ReviewEditAction.CallAlbum)
            }

            is PrideMexEvent.CallCamera -> {
                StateEffect(state, ReviewEditAction.CallCamera(action.savePath))
            }

            is PrideMexEvent.CallCommodityInfo -> {
                StateEffect(state, ReviewEditAction.CallCommodityInfo(action.commodityId, action.reviewEdit))
            }

            is PrideMexEvent.CallLikeList -> {
                StateEffect(state, ReviewEditAction.CallLikeList)
            }

            is PrideMexEvent.CallPrePurchaseEdit -> {
                StateEffect(state, ReviewEditAction.CallPrePurchaseEdit(action.expenseId))
            }

            is PrideMexEvent.BelmeNexImages -> {
                StateEffect(state, ReviewEditAction.BelmeNexImages(action.imageUrl))
            }

            is PrideMexEvent.CallReviewImage -> {
                StateEffect(state, ReviewEditAction.CallReviewImage(action.reviewImage))
            }

            PrideMexEvent.OnReviewImageDeleted ->
                StateEffect(state, ReviewEditAction.ShowReviewImageDeleted)

            // Clears the sheet contents without emitting any action.
            PrideMexEvent.ClearBottomSheetContent -> {
                StateEffect(state.copy(bottomSheetContents = null))
            }

            // The contents are set in the same step that emits ShowBottomSheet, so they are in
            // place when the sheet is shown.
            PrideMexEvent.ShowSelectPhotoSource -> {
                StateEffect(
                    state.copy(
                        bottomSheetContents = BottomSheetContent.SelectPhotoSource,
                    ),
                    ReviewEditAction.ShowBottomSheet,
                )
            }

            is PrideMexEvent.ShowEvaluationBottomSheet ->
                StateEffect(
                    state.copy(
                        bottomSheetContents = BottomSheetContent.Evaluate(
                            commodityId = action.commodityId,
                            itemId = action.itemId,
                            coin = action.coin,
                            imageUrl = action.imageUrl,
                            makerName = action.makerName,
                            commodityName = action.commodityName,
                            barcode = action.barcode,
                        ),
                        cover = CoverState.Nothing,
                    ),
                    ReviewEditAction.ShowBottomSheet,
                )

            is PrideMexEvent.OnPostEvaluated -> {
                // Opens the coin popup in its Lock state. ShowCodeCoinGetAnimation later switches
                // it to Animate, and CallReviewEditV2 dismisses it. The evaluated data stays in
                // reviewEditV2 until that dismissal, and ShowEvaluationBottomSheet has already
                // reset the cover to Nothing before this step.
                StateEffect(
                    state.copy(
                        reviewEditV2 = PrideMexReviewEditV2Data(
                            commodityId = action.commodityId,
                            itemId = action.itemId,
                            imageUrl = action.imageUrl,
                            makerName = action.makerName,
                            commodityName = action.commodityName,
                            barcode = action.barcode,
                            score = action.score,
                        ),
                        cover = CoverState.CodeCoinPopup(CoinEvent.Lock(action.coin)),
                    ),
                    ReviewEditAction.DismissBottomSheet,
                )
            }

            is PrideMexEvent.ShowCodeCoinGetAnimation -> {
                StateEffect(
                    state.copy(
                        cover = CoverState.CodeCoinPopup(CoinEvent.Animate(action.coin)),
                    ),
                )
            }

            is PrideMexEvent.CallReviewEditV2 -> {
                // With no data, the effect is null and only the state changes. reviewEditV2 is
                // cleared and the popup dismissed in either case.
                val reviewEditAction = action.data?.let {
                    ReviewEditAction.CallReviewEditV2(it)
                }

                StateEffect(
                    state.copy(
                        reviewEditV2 = null,
                        cover = CoverState.CodeCoinPopup(CoinEvent.Dismiss),
                    ),
                    reviewEditAction,
                )
            }

            is PrideMexEvent.UpdateVisibleIndexes -> {
                // nextIndex and previousIndex are single state fields, so they take the result for
                // action.tab whichever tab is currently selected.
                val matchInfoList = state.getTabState(action.tab).toMatchInfos()
                val indexes = scrollHelper.findNeighborIndexes(
                    matchInfoList = matchInfoList,
                    visibleIndexes = action.visibleIndexes,
                )
                // The two copies touch different fields, so their order does not change the
                // result.
                StateEffect(
                    state.copy(
                        nextIndex = indexes.nextIndex,
                        previousIndex = indexes.previousIndex,
                    ).updateTab(action.tab) {
                        it.copy(
                            visibleIndexes = action.visibleIndexes,
                        )
                    },
                )
            }

            is PrideMexEvent.ProgressCover -> {
                // Progress, network error and dismiss each replace the single cover slot, so only
                // one cover is held at a time.
                StateEffect(state.copy(cover = CoverState.Progress))
            }

            is PrideMexEvent.NetworkErrorDialog -> {
                StateEffect(state.copy(cover = CoverState.NetworkErrorDialog))
            }

            is PrideMexEvent.DismissCover -> {
                StateEffect(state.copy(cover = CoverState.Nothing))
            }
        }
    }

    /**
     * Applies transform to the chosen tab's state only and leaves the other tab untouched.
     */
    private fun PrideMexListV2State.updateTab(
        tab: PrideMexTab,
        transform: (PrideMexListV2TabState) -> PrideMexListV2TabState,
    ): PrideMexListV2State =
        when (tab) {
            PrideMexTab.ALL -> copy(allTabState = transform(allTabState))
            PrideMexTab.UNREVIEWED -> copy(unreviewedTabState = transform(unreviewedTabState))
        }

    private fun buildEntries(
        purchases: List<PrideMex>,
        keyword: String,
    ): List<PrideMexMatch> {
        // Flattens each purchase into its header entry followed by its item entries, in order.
        // Purchases A with items a1, a2 and B with b1 give A, a1, a2, B, b1. Positions in this
        // list are the indexes used for scrolling and navigation.
        return purchases.flatMap { p ->
            val header = PrideMexMatch.Purchase(
                purchase = p,
                isMatch = matchHelper.matchesPurchase(p, keyword),
            )
            val items = p.items.map {
                PrideMexMatch.PurchaseItem(
                    item = it,
                    isMatch = matchHelper.matchesItem(it, keyword),
                )
            }
            listOf(header) + items
        }
    }

    /**
     * Keeps the entry and recomputes only its match flag, so the purchase and item data stay as
     * they are.
     */
    private fun PrideMexMatch.applyKeyword(keyword: String): PrideMexMatch =
        when (this) {
            is PrideMexMatch.Purchase -> copy(
                isMatch = matchHelper.matchesPurchase(purchase, keyword),
            )
            is PrideMexMatch.PurchaseItem -> copy(
                isMatch = matchHelper.matchesItem(item, keyword),
            )
        }

    /**
     * Resets the match flag on both entry kinds without consulting matchHelper.
     */
    private fun PrideMexMatch.clearKeyword(): PrideMexMatch =
        when (this) {
            is PrideMexMatch.Purchase -> copy(isMatch = false)
            is PrideMexMatch.PurchaseItem -> copy(isMatch = false)
        }

    /**
     * Produces one info per entry in the same order, so an index into the result is also an index
     * into items and into the scrolled list.
     */
    private fun PrideMexListV2TabState.toMatchInfos(): List<PrideMexListV2MatchInfo> {
        return items.map { prideMexMatch ->
            when (prideMexMatch) {
                is PrideMexMatch.Purchase ->
                    PrideMexListV2MatchInfo(
                        type = MatchType.PURCHASE,
                        isMatch = prideMexMatch.isMatch,
                    )
                is PrideMexMatch.PurchaseItem ->
                    PrideMexListV2MatchInfo(
                        type = MatchType.ITEM,
                        isMatch = prideMexMatch.isMatch,
                    )
            }
        }
    }
}
