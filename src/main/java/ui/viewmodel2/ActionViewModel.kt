package ui.viewmodel2

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class ActionViewModel(private val actionReceiver: ActionReceiver) : ViewModel(){
    init {
        // This runs before subclass properties are initialized, and onCleared pairs it with
        // unregister.
        actionReceiver.register(this)
    }

    /** Sets the value at once on the main thread; from another (actions arrive on the dispatching thread) it is posted. */
    protected fun <T> MutableLiveData<T>.q(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }

    override fun onCleared() {
        actionReceiver.unregister(this)
    }
}
