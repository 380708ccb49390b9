/*
 * Carries an auth URL; isSucceeded reports whether result equals OK, ignoring case.
 */
package jp.cyrinix.code.api.response.pointexchange

data class DAccountConnectionAuthUrlResponse(
    val result: String,
    val url: String
){
    fun isSucceeded() : Boolean{
        return result.equals("OK", ignoreCase = true)
    }
}
