package app.constants

/** Kind of a detected beacon; value is stored as the log kind of its beacon log. */
enum class BeaconType(val value: Int) {
    TARGET_BEACON(1),
    NOT_TARGET_BEACON(2),
}
