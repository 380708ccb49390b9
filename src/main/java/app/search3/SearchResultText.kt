/*
 * Plain text plus emphasis markers that index into it.
 */
package app.search3

data class SearchResultText(
    val text: String,
    val markers: List<EmphasisMarker>
)
