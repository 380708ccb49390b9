/*
 * Screen state for picking a category; progress stays true until onCreate finds a selection to
 * store.
 */
package app.categoryselect3

import jp.cyrinix.code.model.purchase.SpendingCategory

data class Lv3CategorySelectState(
    val progress: Boolean = true,
    val categoryAncestors: List<SpendingCategory> = emptyList(),
    val categoryCandidates: List<SpendingCategory> = emptyList(),
    val selectedLevel3Category: SpendingCategory? = null
)
