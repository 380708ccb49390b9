/*
 * A visited shop, identified here only by its name.
 */
package jp.cyrinix.code.model.questrecommend

data class VisitedShop (
  val name: String
)
