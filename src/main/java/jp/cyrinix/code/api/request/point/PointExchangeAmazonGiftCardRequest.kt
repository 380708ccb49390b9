/*
 * Holds a point amount and detail strings, with a fixed destination.
 */
package jp.cyrinix.code.api.request.point

data class PointExchangeAmazonGiftCardRequest(
    val point: Int,
    val detail: List<String>
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    val to = "amazon"
}
