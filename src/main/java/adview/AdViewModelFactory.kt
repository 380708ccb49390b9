/*
 * Creates an AdViewModel bound to the given uuid, with a new EventBusActionReceiver on each call;
 * the unchecked cast means modelClass must accept AdViewModel.
 */
package adview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.UUID
import ui.viewmodel2.EventBusActionReceiver

class AdViewModelFactory(
    private val uuid: UUID
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val actionReceiver = EventBusActionReceiver()
        return AdViewModel(actionReceiver, uuid) as T
    }
}
