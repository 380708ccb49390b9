/*
 * Holds one category with its expense total, and its child categories nested as a tree.
 */
package jp.cyrinix.code.model.summary

data class SummaryCategory(
    val origin: String,
    val id: Long,
    val name: String,
    val iconUrl: String?,
    val color: Int?,
    val expense: Int,
    val children: List<SummaryCategory>
)
