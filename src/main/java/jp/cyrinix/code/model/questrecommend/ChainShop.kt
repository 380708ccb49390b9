/*
 * A chain shop's id and name, flagged when a visited shop exists.
 */
package jp.cyrinix.code.model.questrecommend

data class ChainShop (
  val id: Long,
  val name: String,
  val existsVisitedShop: Boolean
)
