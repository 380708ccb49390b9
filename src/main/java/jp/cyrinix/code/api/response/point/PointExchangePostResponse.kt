/*
 * Holds a point exchange post reply together with an error object that may be null.
 */
package jp.cyrinix.code.api.response.point

class PointExchangePostResponse (
    val result: String,
    val error: PointExchangePostResponseError?
){

    fun isSucceeded() : Boolean{
        // The match ignores case, so "ok" also counts as success.
        return result.equals("OK", ignoreCase = true)
    }

}
