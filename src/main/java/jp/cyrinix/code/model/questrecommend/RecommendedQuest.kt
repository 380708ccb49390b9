/*
 * A recommended quest with its title, thumbnail URL and chain shops.
 */
package jp.cyrinix.code.model.questrecommend

data class RecommendedQuest (
  val id: Long,
  val title: String,
  val thumbnailImageUrl: String,
  val chainShops: List<ChainShop>
)
