/*
 * Splits category entries into separate default and user lists for SpendingCategoryIndexResponse.
 */
package jp.cyrinix.code.api.response.purchase

data class SpendingCategoryIndexContents(
    val default: List<SpendingCategoryResponse>,
    val user: List<SpendingCategoryResponse>
)
