package model

/**
 * Which purchase-record transfer a status is about: the first one, or a later one.
 */
class Carrier(val isFirst: Boolean)
