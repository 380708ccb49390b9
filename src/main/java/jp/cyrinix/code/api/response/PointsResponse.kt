/*
 * Response envelope that pairs a result string with a Points payload in contents.
 */
package jp.cyrinix.code.api.response

data class PointsResponse(
    val result: String,
    val contents: Points
)
