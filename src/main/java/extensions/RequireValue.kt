package extensions

import androidx.lifecycle.LiveData

/** The LiveData's current value; fails when none has been set yet. */
val <T> LiveData<T>.requireValue: T
    get() = requireNotNull(value)
