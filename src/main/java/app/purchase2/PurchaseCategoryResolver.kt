/*
 * Declares a suspending lookup that resolves a purchase item together with its category ancestry,
 * level-2 and level-3 candidate lists and price figures.
 */
package app.purchase2

import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory

interface PurchaseCategoryResolver {

  /**
   * Callers must handle a null result, and the two price fields of Result can still be changed
   * after it is returned.
   */
  suspend fun resolveCategory(
    targetTrackId: Long,
    categoryId: SpendingCategory?,
    creatingCategoryAdjustment: Boolean,
    uiUpdateCategoryInfoEvent: Boolean,
  ): Result?

  data class Result(
    val item: PurchaseItem,
    val categoryAncestors: List<SpendingCategory>,
    val lv2Candidates: List<SpendingCategory>,
    val lv3Candidates: List<SpendingCategory>,
    val level3Category: SpendingCategory?,
    var temporalEnrolledPrice: Int?,
    var restAdjustmentPrice: Int?,
    val showGuide: Boolean,
  )
}
