/*
 * One flat commodity search hit: names, image string, average score and review count.
 */
package jp.cyrinix.code.model.commoditysearch

data class SearchCommodity(
    val id: Long,
    val name: String,
    val makerName: String,
    val image: String,
    val averageScore: Double,
    val lv3Name: String,
    val lv4Name: String,
    val numberOfReviews: Int
)
