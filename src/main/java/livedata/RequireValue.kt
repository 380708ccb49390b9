package livedata

import androidx.lifecycle.LiveData

/** The current value of [liveData]; fails when nothing has been set yet. */
fun <T> requireValue(liveData: LiveData<T>): T =
    checkNotNull(liveData.value) { "LiveData has no value yet" }
