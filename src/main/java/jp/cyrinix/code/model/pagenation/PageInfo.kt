/*
 * Carries cursor-pagination state: whether another page exists, plus a nullable end cursor.
 */
package jp.cyrinix.code.model.pagenation

data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?,
)
