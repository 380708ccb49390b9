package jp.cyrinix.code.model.review

/**
 * ランキング表示用商品
 */
data class RankingCommodity(
    val id: Long,
    val name: String,
    val makerName: String,
    val imageUrl: String,
    val averageScore: Double
)
