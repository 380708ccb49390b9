/*
 * Plain holder of six integer point balances, with no logic or validation.
 */
package jp.cyrinix.code.api.response

data class Points(
    val code_exp: Int,
    val code_money: Int,
    val code_point: Int,
    val code_star: Int,
    val unapproved_code_money: Int,
    val will_expire_code_money: Int
)
