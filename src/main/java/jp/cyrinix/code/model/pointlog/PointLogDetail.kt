/*
 * Holds the per-log detail records: QuestClear and PurchaseItem implement Rejudgeable, whose
 * claim, rejudgeDone and reason drive the badge and reject-reason logic, while the exchange
 * variants carry only their exchange data.
 */
package jp.cyrinix.code.model.pointlog

import jp.cyrinix.code.model.YMD

sealed class PointLogDetail {
    /**
     * クエスト達成のポイントに対するもの
     */
    data class QuestClear(
        override val claim: String?,
        override val rejudgeDone: Boolean,
        override val reason: String,
        override val checkResultId: Long,
    ) : PointLogDetail(), Rejudgeable {
        /**
         * Exact string match against a fixed literal, so any other wording returns false.
         */
        override fun isReasonByUserDeletion(): Boolean {
            return reason == "買い物のユーザー削除により無効"
        }
    }

    /**
     * 購入商品のポイントに対するもの
     */
    data class PurchaseItem(
        override val claim: String?,
        override val rejudgeDone: Boolean,
        override val reason: String,
        override val checkResultId: Long,
        val receiptImages: List<String>,
    ) : PointLogDetail(), Rejudgeable {
        /**
         * Its literal differs from QuestClear's, so the same reason text can give different
         * answers per variant.
         */
        override fun isReasonByUserDeletion(): Boolean {
            return reason == "ユーザー削除により無効"
        }
    }

    /**
     * WAONへのポイント交換に関して
     */
    data class PointExchangeWaon(
        /**
         * WAONのダウンロード可能な期限
         */
        val downloadExpirationDate: YMD?,
    ) : PointLogDetail()

    /**
     * Amazonギフト券のコード
     */
    data class PointExchangeAmazon(
        /**
         * Amazonのギフト券コード
         */
        val code: String,
        /**
         * Amazonのギフト券金額
         */
        val amount: Int,
        /**
         * Amazonのギフト券の有効期限
         */
        val expirationDate: YMD,
    ) : PointLogDetail()

    /**
     * 特定の判定に再判定に関して
     */
    sealed interface Rejudgeable {
        /**
         * A non-null claim together with rejudgeDone false is what PointLogBadgeType treats as
         * still re-judging.
         */
        val claim: String?
        val rejudgeDone: Boolean
        val reason: String

        fun isReasonByUserDeletion(): Boolean

        val checkResultId: Long
    }
}
