/*
 * Holds only a point amount; the body fixes the destination value.
 */
package jp.cyrinix.code.api.request.point

data class PointExchangePexRequest(
    val point: Int
) {
    val to = "pex"
}
