/*
 * Describes one HTTP call: the request method, URL and body, plus the response status and body.
 */
package data.remote

data class CodeApiCall(
    val method: String,
    val url: String,
    val requestBody: String,
    val statusCode: Int,
    val responseBody: String
)
