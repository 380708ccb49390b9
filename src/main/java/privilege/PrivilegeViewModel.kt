package privilege

import androidx.lifecycle.ViewModel
import mainhome.LiveEvent

/**
 * The purchase privilege's outcome on home: the gacha panel refreshes and the completion dialog
 * shows once the privilege is granted.
 */
class PrivilegeViewModel : ViewModel() {
    val refreshGacha = LiveEvent<Boolean>()

    val privilegeCompleted = LiveEvent<Boolean>()

    fun onPrivilegeGranted() {
        refreshGacha.publish(true)
        privilegeCompleted.publish(true)
    }
}
