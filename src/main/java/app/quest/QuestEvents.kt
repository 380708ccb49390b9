package app.quest

import androidx.lifecycle.MutableLiveData

// What QuestViewModel publishes under names that no other file holds.

/** Whether the like effect is on (true from the liked list, false on a subscription change). */
data class ExchangeState(val enabled: Boolean)

/** A charge's detail row: its three counts in order. */
data class PointExchangeRow(val first: Int, val second: Int, val third: Int)

/** The view models' name for setting a LiveData's value on the main thread. */
internal fun <T> MutableLiveData<T>.q(value: T) = setValue(value)
