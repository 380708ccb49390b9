package app.solvolin

import jp.cyrinix.code.model.pridemex.PrideMexCommodityInfoReviewEditData
import jp.cyrinix.code.model.pridemex.PrideMexList
import jp.cyrinix.code.model.pridemex.PrideMexReviewEditV2Data
import jp.cyrinix.code.model.pridemex.PrideMexTab
import jp.cyrinix.code.model.pridemex.ReviewImage

/**
 * The set of screen events is closed because the class is sealed: any subclass must sit in this
 * package and module. A when over PrideMexEvent used as an expression must therefore cover
 * every case, so adding an event stops such a when from compiling until it handles the new case.
 * Events with no payload are data objects, so each has a single instance and a readable toString.
 * Each load event carries the tab it belongs to, and network failures come as a separate event
 * from other failures. CallReviewEditV2 takes a nullable payload, so handlers must allow for null.
 */
sealed class PrideMexEvent {
    /**
     * 画面作成時に発行
     */
    data class OnCreate(
        val hasLike: Boolean,
        val showReviewEnd: Boolean,
        val allTabPurchaseList: PrideMexList,
        val unreviewedTabPurchaseList: PrideMexList,
        val isSearchEnabled: Boolean
    ) : PrideMexEvent()

    /**
     * Tabの選択時に発行
     */
    data class OnTabSelected(val tab: PrideMexTab) : PrideMexEvent()

    /**
     * 各Tabの読み込み開始時に発行
     */
    data class LoadStart(val tab: PrideMexTab) : PrideMexEvent()

    /**
     * 各Tabのデータ更新完了時に発行
     */
    data class LoadSuccess(val tab: PrideMexTab) : PrideMexEvent()

    /**
     * 各Tabのデータ更新失敗時に発行
     */
    data class LoadOtherError(val tab: PrideMexTab) : PrideMexEvent()

    /**
     * 各Tabのデータ更新がネットワークエラーで失敗した時に発行
     */
    data class LoadNetworkError(val tab: PrideMexTab) : PrideMexEvent()

    /**
     * 表示中の項目が変わった時に発行
     */
    data class UpdateVisibleIndexes(
        val tab: PrideMexTab,
        val visibleIndexes: List<Int>
    ) : PrideMexEvent()

    /**
     * キーワード検索の要求時に発行
     */
    data class RequestSearch(val keyword: String) : PrideMexEvent()

    /**
     * キーワード入力時に発行
     */
    data class UpdateKeyword(val keyword: String) : PrideMexEvent()

    /**
     * 評価の投稿完了時に発行
     */
    data class OnPostEvaluated(
        val coin: Int,
        val commodityId: Long,
        val itemId: Long,
        val imageUrl: String,
        val makerName: String,
        val commodityName: String,
        val barcode: String,
        val score: Int,
    ) : PrideMexEvent()

    /**
     * コインもらえる画面を表示する時に発行
     */
    data class ShowCodeCoinGetAnimation(val coin: Int) : PrideMexEvent()

    /**
     * ネットワークエラーのダイアログを表示する際に発行
     */
    data object NetworkErrorDialog : PrideMexEvent()

    /**
     * カバーを出す時に発行
     */
    data object ProgressCover : PrideMexEvent()

    /**
     * カバーを消す時に発行
     */
    data object DismissCover : PrideMexEvent()

    /**
     * レビュー編集画面を呼び出す際に発行
     */
    data class CallReviewEditV2(val data: PrideMexReviewEditV2Data?) : PrideMexEvent()

    /**
     * アルバムを呼び出す際に発行
     */
    data object CallAlbum : PrideMexEvent()

    /**
     * カメラを呼び出す際に発行
     */
    data class CallCamera(val savePath: String) : PrideMexEvent()

    /**
     * レビュー画像画面を呼び出す際に発行
     */
    data class CallReviewImage(
        val reviewImage: ReviewImage
    ) : PrideMexEvent()

    /**
     * レシート画像を呼び出す際に発行
     */
    data class BelmeNexImages(val imageUrl: String) : PrideMexEvent()

    /**
     * 商品情報画面を呼び出す際に発行
     */
    data class CallCommodityInfo(
        val commodityId: Long,
        val reviewEdit: PrideMexCommodityInfoReviewEditData,
    ) : PrideMexEvent()

    /**
     * PrePurchaseEdit画面を呼び出す際に発行
     */
    data class CallPrePurchaseEdit(val expenseId: Long) : PrideMexEvent()

    /**
     * 写真選択のBottomSheetを表示する際に発行
     */
    data object ShowSelectPhotoSource : PrideMexEvent()

    /**
     * 評価のBottomSheetを表示する際に発行
     */
    data class ShowEvaluationBottomSheet(
        val commodityId: Long,
        val itemId: Long,
        val coin: Int,
        val imageUrl: String,
        val makerName: String,
        val commodityName: String,
        val barcode: String,
    ) : PrideMexEvent()

    /**
     * いいね一覧を呼び出す際に発行
     */
    data object CallLikeList : PrideMexEvent()

    /**
     * BottomSheetの内容をクリアする際に発行
     */
    data object ClearBottomSheetContent : PrideMexEvent()

    /**
     * レビュー画像が削除されたら発行
     */
    data object OnReviewImageDeleted : PrideMexEvent()
}
