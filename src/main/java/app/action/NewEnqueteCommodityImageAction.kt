/*
 * Carries a commodity image URL with visibility and extra-margin visibility values.
 */
package app.action

data class NewEnqueteCommodityImageAction(
    val visibility: Int,
    val url: String,
    val extraMarginVisibility: Int,
) : Action()
