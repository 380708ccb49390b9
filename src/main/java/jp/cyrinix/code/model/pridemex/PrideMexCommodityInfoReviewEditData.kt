/*
 * A sealed set of review-edit payloads; V2 identifies the item to edit by its id.
 */
package jp.cyrinix.code.model.pridemex

sealed class PrideMexCommodityInfoReviewEditData {
    data class V2(
        val itemId: Long,
    ) : PrideMexCommodityInfoReviewEditData()
}
