/*
 * Holds the colors list nested as the contents of SpendingCategoryIndexColorResponse.
 */
package jp.cyrinix.code.api.response.purchase

data class SpendingCategoryIndexColorContents(
    val colors: List<SpendingCategoryColorResponse>
)
