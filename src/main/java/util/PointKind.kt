package util

import kotlin.math.sign

/** Kind of a point amount: 1 for a gain, -1 for a loss, 0 for none. */
fun pointKind(value: Int): Int = value.sign
