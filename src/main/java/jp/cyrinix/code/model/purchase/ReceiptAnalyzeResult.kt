/*
 * Holds the values read from a receipt (phone number, date, time-captured flag, total, shop) and a
 * flag for repeated read failures. createFromPastReceiptInfoSummaries copies the values from the
 * first summary and derives the flag from the whole list.
 */
package jp.cyrinix.code.model.purchase

import androidx.annotation.OpenForTesting
import java.util.Date

data class ReceiptAnalyzeResult(
    val phoneNumber: String?,
    val date: Date?,
    val isTimeCaptured: Boolean,
    val totalPrice: Int?,
    val isReceiptInfoReadFailConsecutive: Boolean,
    val shop: Shop?,
) {
    companion object {
        /**
         * 最後の要素で、前回の判定以降の件数がしきい値に達し、かつ読み取り失敗していれば true
         */
        @OpenForTesting
        internal fun isReceiptInfoReadFailConsecutive(isBasicInfoFullyCapturedHistories: List<Boolean>): Boolean {
            var count = 0
            var result = false
            for (isBasicInfoFullyCaptured in isBasicInfoFullyCapturedHistories) {
                // Each element adds to count, successes included, and only the last element
                // decides the result. For example, [false, false, false] gives true at the third
                // step and resets count to 0, so a fourth false gives false.
                if (++count >= CONSECUTIVE_FAIL_THRESHOLD && !isBasicInfoFullyCaptured) {
                    count = 0
                    result = true
                } else {
                    result = false
                }
            }
            return result
        }

        private const val CONSECUTIVE_FAIL_THRESHOLD = 3

        fun createFromPastReceiptInfoSummaries(
            pastInfoSummaries: List<ReceiptInfoSummary>,
            shop: Shop?
        ): ReceiptAnalyzeResult {
            // first() throws on an empty list, so at least one summary is required, and its
            // position decides which values are shown.
            val pastInfoSummary = pastInfoSummaries.first()
            return ReceiptAnalyzeResult(
                phoneNumber = pastInfoSummary.tel,
                date = pastInfoSummary.date,
                isTimeCaptured = pastInfoSummary.time,
                totalPrice = pastInfoSummary.total,
                isReceiptInfoReadFailConsecutive = isReceiptInfoReadFailConsecutive(
                    pastInfoSummaries.map {
                        // A summary counts as fully captured only when tel, date and total are all
                        // non-null.
                        it.tel != null && it.date != null && it.total != null
                    }
                ),
                shop = shop,
            )
        }
    }
}
