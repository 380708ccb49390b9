/*
 * Review summary numbers; every field is nullable, so callers must handle missing values.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseIndexResponseCommonReviewInfo(
        val averageScore: Double?,
        val universe: Int?,
        val commentNumber: Int?
)
