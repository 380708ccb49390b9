/*
 * Holds the icons list nested as the contents of SpendingCategoryIndexIconResponse.
 */
package jp.cyrinix.code.api.response.purchase

data class SpendingCategoryIndexIconContents(
    val icons: List<SpendingCategoryIconResponse>
)
