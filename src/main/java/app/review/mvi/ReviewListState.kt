/*
 * Holds immutable UI state for a paginated review list. It carries the paging status, the loaded
 * items, the cursor for the next page, the likes in progress keyed by id, dialog and navigation
 * fields, and an overlay shown above the list. The derived flags are computed at construction from
 * pagingState and nextCursor, so each copy() recomputes them.
 */
package app.review.mvi

import app.ui.compose.CoinEvent
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.ProcessingLike
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditParamsData

/**
 * 一覧表示、要素の選択
 */
data class ReviewListState(
    val pagingState: CodePagingState = CodePagingState.START,
    val items: List<ReviewListItem> = listOf(),
    val showMyReviewLikeButton: Boolean = false,
    val affiliateLinks: List<AffiliateLink> = emptyList(),

    val nextCursor: String? = null,

    // 「いいね」の進行中フラグ
    val processingLike: Map<Long, ProcessingLike> = mapOf(),

    // 報酬必須で未達成時のダイアログ
    val showRewardUnchallengeableDialog: Boolean = false,
    val evaluateCoinAmount: Int = 0,
    val purchasedAt: String? = null,

    // navigate to edit
    val reviewEditV2: ReviewListReviewEditParamsData? = null,

    val cover: CoverState = CoverState.CoverNothing,
    val dataFetchFailed: Boolean = false,

    ) {

    /**
     * For example, SUCCESS with a null cursor is the last page and cannot load more, while START
     * with a null cursor can load more.
     */
    val lastPage: Boolean = pagingState == CodePagingState.SUCCESS && nextCursor == null

    /**
     * 無限スクロールによる追加読み込みを行うか判定
     */
    val canLoadMore: Boolean =
        pagingState == CodePagingState.START
                || pagingState == CodePagingState.SUCCESS && nextCursor != null

    // 要素数から 10 件分を差し引いた値
    val remainingCount: Int = items.size - 10

    // 一覧の上に重ねて表示する状態
    sealed class CoverState {

        data class CoverCoinPopup(val popupState: CoinEvent) : CoverState()

        /**
         * toString is overridden so logs print the short name only.
         */
        data object CoverProgress : CoverState() {
            override fun toString() = "Progress"
        }

        data object CoverNothing : CoverState() {
            override fun toString() = "Nothing"
        }
    }

}
