package app.util

/**
 * Brings a distance in metres into the form the stores keep: a value that is not a finite,
 * non-negative number counts as 0.0.
 */
object DistanceNormalizer {
    fun normalize(meters: Double): Double =
        if (meters.isFinite() && meters >= 0.0) meters else 0.0
}
