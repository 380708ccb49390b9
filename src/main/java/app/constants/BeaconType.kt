package app.constants

/** Kind of a detected beacon, stored as the log kind of its beacon log. */
object BeaconType {
    const val TARGET_BEACON = 1
    const val NOT_TARGET_BEACON = 2
}
