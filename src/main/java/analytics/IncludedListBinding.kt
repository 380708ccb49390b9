package analytics

import jp.cyrinix.code.model.PercentageDigits

/**
 * Splits a bottle's fill (0.0 to 1.0) into the digits of its whole percentage, for the bottle's
 * number images. Leading zeros are null, so 5% shows one digit and 100% three.
 */
object IncludedListBinding {
    fun digitsOf(percentage: Double): PercentageDigits {
        val percent = Math.round(percentage * 10000).toInt() / 100
        return PercentageDigits(
            hundredsDigit = if (percent >= 100) percent / 100 else null,
            tensDigit = if (percent >= 10) percent / 10 % 10 else null,
            onesDigit = percent % 10,
        )
    }
}
