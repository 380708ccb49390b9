/*
 * Binds the MREC container manager to a lifecycle owner, passing true, when showMrec is called.
 */
package app.widgets

import androidx.lifecycle.LifecycleOwner
import app.ads2.MrecAdContainerManager

class MrecAdController(
    val mrecAdHelper: MrecAdContainerManager
) {

    fun showMrec(lifecycleOwner: LifecycleOwner) {
        mrecAdHelper.bindLifecycle(lifecycleOwner,true)
    }
}
