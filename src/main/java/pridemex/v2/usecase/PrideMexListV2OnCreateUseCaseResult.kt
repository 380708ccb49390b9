package pridemex.v2.usecase

import jp.cyrinix.code.model.pridemex.PrideMexList

/**
 * 一覧初期画面で必要な情報。
 */
data class PrideMexListV2OnCreateUseCaseResult (
    /**
     * 未読件数があるかどうか
     */
    val hasLikes: Boolean,

    /**
     * 全件タブ
     */
    val allTabPurchaseList: PrideMexList,

    /**
     * 未レビュータブ
     */
    val unreviewedTabPurchaseList: PrideMexList,

    /**
     * 検索表示状態
     */
    val isSearchEnabled: Boolean
)
