package model

/**
 * Which purchase-record transfer a status is about: the first one, or a later one.
 */
class Carrier(val isFirst: Boolean) {
    /** A later transfer follows one that has completed, so its earlier result is confirmed. */
    val isConfirmed: Boolean get() = !isFirst
}
