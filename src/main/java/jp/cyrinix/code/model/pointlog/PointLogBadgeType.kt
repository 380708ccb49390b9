/*
 * Maps a PointLog to one badge by testing conditions in a fixed order where the first match wins,
 * so exchange and re-judging cases outrank the server status and anything else gets NONE.
 */
package jp.cyrinix.code.model.pointlog

enum class PointLogBadgeType {
    REJECTED,
    APPROVAL_PENDING,
    REJUDGING,
    CHECK_AMAZON_GIFT_CARD_NUMBER,
    CHECK_DOT_MONEY_HISTORY,
    NONE,
    ;

    companion object {
        /**
         * For example, a PurchaseItem with status REJECTED whose detail has a claim and
         * rejudgeDone false yields REJUDGING, not REJECTED.
         */
        fun from(pointLog: PointLog): PointLogBadgeType = when {
            pointLog is PointLog.PointExchangeAmazon && pointLog.details.isNotEmpty() -> {
                PointLogBadgeType.CHECK_AMAZON_GIFT_CARD_NUMBER
            }

            pointLog is PointLog.PointExchangeTeldeDor -> {
                PointLogBadgeType.CHECK_DOT_MONEY_HISTORY
            }

            // A null detail makes the safe call yield null, not true, so that log falls through to
            // the status checks.
            pointLog is PointLog.PurchaseItem && pointLog.detail?.claim != null && pointLog.detail?.rejudgeDone?.not() == true -> {
                PointLogBadgeType.REJUDGING
            }

            // The non-empty check matters because all on an empty list is true and would mark a
            // QuestClear with no details as REJUDGING.
            pointLog is PointLog.QuestClear && pointLog.details.isNotEmpty() && pointLog.details.all { pointLogDetail ->
                pointLogDetail.claim != null && !pointLogDetail.rejudgeDone
            } -> {
                PointLogBadgeType.REJUDGING
            }

            pointLog.status == PointLogServerStatusEnum.REJECTED -> {
                PointLogBadgeType.REJECTED
            }

            pointLog.status == PointLogServerStatusEnum.PENDING -> {
                PointLogBadgeType.APPROVAL_PENDING
            }

            else -> PointLogBadgeType.NONE
        }
    }
}
