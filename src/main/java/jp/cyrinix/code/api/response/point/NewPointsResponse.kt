/*
 * Pairs a result string with the point balances held in PointsContents.
 */
package jp.cyrinix.code.api.response.point

data class NewPointsResponse(
    val result: String,
    val contents: PointsContents
)
