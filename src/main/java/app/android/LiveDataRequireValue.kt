package app.android

import androidx.lifecycle.LiveData

/**
 * The current value; throws IllegalStateException while the LiveData holds none.
 */
fun <T> LiveData<T>.requireValue(): T = checkNotNull(value) { "LiveData has no value" }
