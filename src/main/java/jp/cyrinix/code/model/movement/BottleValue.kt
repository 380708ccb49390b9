/*
 * Holds a percentage and its digits; hundreds and tens may be null, ones is always required.
 */
package jp.cyrinix.code.model.movement

data class BottleValue(
    val percentage: Double,
    val hundredDigit: Int?,
    val tensDigit: Int?,
    val onesDigit: Int
)
