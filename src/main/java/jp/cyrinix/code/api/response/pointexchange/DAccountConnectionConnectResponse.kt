/*
 * Wraps only a result string; isSucceeded compares it to OK, ignoring case.
 */
package jp.cyrinix.code.api.response.pointexchange

data class DAccountConnectionConnectResponse(
    val result: String
){
    fun isSucceeded() : Boolean{
        return result.equals("OK", ignoreCase = true)
    }
}
