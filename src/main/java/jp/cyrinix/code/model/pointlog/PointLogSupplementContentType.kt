/*
 * Chooses the supplementary content for a PointLog: a reject reason for purchase and quest logs, a
 * download deadline for PointExchangeWaon, otherwise None. The when over PointLog has no else
 * branch, so each new PointLog subtype must get a branch here before this compiles.
 */
package jp.cyrinix.code.model.pointlog

sealed class PointLogSupplementContentType {
    /**
     * @param reason 拒絶理由
     */
    data class RejectReason(
        val reason: String,
        val hasOtherReason: Boolean,
    ) : PointLogSupplementContentType()

    /**
     * WAONのダウンロード可能な期限
     */
    data class WaonDownloadExpirationDate(
        val year: Int,
        val month: Int,
        val day: Int,
    ) : PointLogSupplementContentType()

    /**
     * 補足表示なし
     */
    data object None : PointLogSupplementContentType()


    companion object {
        fun from(pointLog: PointLog): PointLogSupplementContentType = when (pointLog) {
            is PointLog.PointExchangeWaon -> {
                // Either a missing detail or a missing date yields None.
                val downloadExpirationDate = pointLog.detail?.downloadExpirationDate
                if (downloadExpirationDate != null) {
                    WaonDownloadExpirationDate(
                        downloadExpirationDate.year,
                        downloadExpirationDate.month,
                        downloadExpirationDate.day,
                    )
                } else {
                    None
                }
            }

            is PointLog.Plane,
            is PointLog.PointExchangeAmazon,
            is PointLog.PointExchangeTeldeDor,
                -> None

            is PointLog.PurchaseItem -> {
                val detail = pointLog.detail
                if (detail != null) {
                    // Built whenever a detail exists, without checking status; hasOtherReason is
                    // false because a purchase carries a single detail.
                    RejectReason(
                        detail.reason,
                        false
                    )
                } else {
                    None
                }
            }

            is PointLog.QuestClear -> {
                val details = pointLog.details
                if (details.isNotEmpty()) {
                    // Only the first detail's reason is shown; with three details the result is
                    // its reason plus hasOtherReason true, with one it is false.
                    val first = details.first()
                    RejectReason(
                        first.reason,
                        details.size > 1,
                    )
                } else {
                    None
                }
            }
        }
    }
}
