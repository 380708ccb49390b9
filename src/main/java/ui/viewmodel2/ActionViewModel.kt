package ui.viewmodel2

import androidx.lifecycle.ViewModel

open class ActionViewModel(private val actionReceiver: ActionReceiver) : ViewModel(){
    init {
        // This runs before subclass properties are initialized, and onCleared pairs it with
        // unregister.
        actionReceiver.register(this)
    }

    override fun onCleared() {
        actionReceiver.unregister(this)
    }
}
