/*
 * Holds a result string plus contents that are lists of lists of id entries.
 */
package jp.cyrinix.code.api.response.forcesatisfy

data class ForceSatisfyPostResponse constructor(
    val result: String, // 処理結果
    val contents: List<List<ForceSatisfyPostResponseContents>>
)
