/*
 * Holds a point amount plus a nested Detail carrying a birthday.
 */
package jp.cyrinix.code.api.request.point

data class PointExchangeWaonRequest(
    val point: Int,
    val detail: Detail
) {
    /**
     * Set in the body, so two requests differing only here compare equal.
     */
    val to = "waon"

    data class Detail(
        val birthday: String
    )
}
