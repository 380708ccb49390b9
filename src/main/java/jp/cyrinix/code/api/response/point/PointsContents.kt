/*
 * Holds integer balance fields, of which code_star is the only nullable one.
 */
package jp.cyrinix.code.api.response.point

data class PointsContents(
    val code_money: Int,
    val code_point: Int,
    val code_star: Int?,
    val unapproved_code_money: Int,
    val will_expire_code_money: Int
)
