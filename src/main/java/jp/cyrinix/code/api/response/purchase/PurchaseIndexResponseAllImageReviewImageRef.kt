/*
 * Reference record made of a Long id, a Boolean public flag and an Int kind.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseIndexResponseAllImageReviewImageRef(
        val id: Long,
        val public: Boolean,
        val kind: Int
)
