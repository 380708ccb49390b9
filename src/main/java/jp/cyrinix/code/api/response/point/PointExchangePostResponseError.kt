/*
 * Carries a numeric code and message, used as PointExchangePostResponse's nullable error.
 */
package jp.cyrinix.code.api.response.point

class PointExchangePostResponseError (
    val code: Int,
    val message: String
)//end class
