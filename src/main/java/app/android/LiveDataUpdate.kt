package app.android

import androidx.lifecycle.MutableLiveData

/**
 * Sets the value to the result of block applied to the current value; nothing happens while the
 * LiveData holds no value.
 */
fun <T> MutableLiveData<T>.update(block: T.() -> T) {
    value?.let { value = it.block() }
}
