/*
 * Drives every MaxAdView tracked by an MrecAdContainerManager through the lifecycle: auto-refresh
 * resumes and pauses with the owner only when autoRefresh is set, but the views are destroyed
 * regardless.
 */
package app.ads2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.android.pauseAutoRefresh

class MrecLifecycleObserver(
    private val autoRefresh: Boolean,
    private val manager: MrecAdContainerManager
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        if (autoRefresh) manager.adViews.forEach { it.startAutoRefresh() }
    }
    override fun onPause(owner: LifecycleOwner) {
        if (autoRefresh) manager.adViews.forEach { it.pauseAutoRefresh() }
    }
    override fun onDestroy(owner: LifecycleOwner) {
        manager.adViews.forEach { it.destroy() }
    }
}
