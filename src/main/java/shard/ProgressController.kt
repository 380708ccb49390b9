package shard

import androidx.appcompat.app.AppCompatActivity
import app.shard.ShardResultView
import jp.cyrinix.code.model.shard.Shard
import jp.cyrinix.code.view.home.ShardResultViewResolver

/**
 * Home's shard progress: it drives the shard result card (ShardResultView), which bind() gets from
 * Koin through the activity and lays over it. The card's retry button asks for another reward ad.
 */
class ProgressController {
    interface Listener {
        fun onHelpClick()

        fun onRewardAdClick()
    }

    lateinit var view: ShardResultView
        private set

    fun bind(activity: AppCompatActivity, listener: Listener) {
        view = ShardResultViewResolver(activity, null, null)()
        view.attach(activity, object : ShardResultView.ShardResultListener {
            override fun onDismissed() = Unit

            override fun onHidden() = listener.onRewardAdClick()
        })
    }

    fun isShowing(): Boolean = view.isVisible()

    /** The card opens on the gauge as it was, with the shards just earned. */
    fun showCharge(previousShardTotal: Int, charged: Int) {
        view.showResult(previousShardTotal, charged)
        view.attachMrec()
    }

    fun reset() = view.cancelAnimations()

    fun playAnimation(charged: Int, onEnd: () -> Unit) = view.animateCountThen(charged, onEnd)

    fun countUp(onEnd: () -> Unit) = view.showAdThen(onEnd)

    fun showResult(dailyRemaining: Int) = view.showRemaining(dailyRemaining)

    fun showCompleted(hasReachedDailyLimit: Boolean) = view.showCompleted(hasReachedDailyLimit)

    /** The shard as it stands: its gauge, then what is left today or that it is complete. */
    fun showStatus(shard: Shard) {
        view.showResult(shard.count, 0)
        if (shard.acquirable) view.showRemaining(shard.dailyRemaining) else view.showCompleted(shard.hasReachedDailyLimit())
    }

    fun receive(onEnd: () -> Unit) = view.animateIn(onEnd)

    fun setProgressVisible(visible: Boolean) {
        if (!visible) view.hide(false)
    }

    /** The card keeps no loading state of its own while the reward ad runs. */
    fun onRewardAdShown() = Unit

    fun hideLoading() = Unit
}
