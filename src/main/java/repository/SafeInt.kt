package repository

import app.repository.SafeIntConverter

/** Clamps to 0..999,999,999 like SafeIntConverter. */
fun Int.toSafeInt(): Int = SafeIntConverter.clampInt(this)
