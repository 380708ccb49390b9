package shard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.quest.ShowShardWatchAdDialogInfo
import jp.cyrinix.code.R
import jp.cyrinix.code.model.shard.Shard

/**
 * Home's shard purchase panel. It holds the shard it offers; choosing it reports onSelect, asking
 * for an ad reports onAdRequest and keeps the panel loading until the ad closes. Its popup
 * (shard_purchase), laid over the activity by bind(), shows what show() is given.
 */
class PurchaseController {
    private var onAdRequest: (Shard) -> Unit = {}
    private var onClose: () -> Unit = {}
    private var onSelect: (Shard) -> Unit = {}
    private var shard: Shard? = null
    private var loading = false
    private var remaining = 0
    private var view: View? = null

    fun bind(
        activity: Activity,
        onAdRequest: (Shard) -> Unit,
        onClose: () -> Unit,
        onSelect: (Shard) -> Unit,
    ) {
        this.onAdRequest = onAdRequest
        this.onClose = onClose
        this.onSelect = onSelect
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val root = activity.layoutInflater.inflate(R.layout.shard_purchase, content, false)
        activity.addContentView(root, content.layoutParams)
        root.visibility = View.GONE
        root.findViewById<View>(R.id.shard_purchase_close)!!.setOnClickListener { close() }
        root.findViewById<View>(R.id.shard_purchase_button)!!.setOnClickListener { requestAd() }
        view = root
    }

    /** The shard the panel offers (its ad request passes it on); show() shows the panel. */
    fun update(shard: Shard) {
        this.shard = shard
    }

    /** Shows the popup with what QuestViewModel's toShardResult computed for the shard. */
    fun show(info: ShowShardWatchAdDialogInfo) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.shard_purchase_charge)!!.text =
            root.context.getString(R.string.shard_purchase_charge, info.minChargeValue, info.maxChargeValue)
        root.findViewById<TextView>(R.id.shard_purchase_message)!!.text = when (val m = info.messageText) {
            is ShowShardWatchAdDialogInfo.MessageText.DailyRemaining ->
                root.context.getString(R.string.shard_purchase_daily_remaining, m.dailyRemaining)
            is ShowShardWatchAdDialogInfo.MessageText.DailyLimit ->
                root.context.getString(R.string.shard_purchase_daily_limit, m.dailyLimit)
        }
        val button = info.visibleButton
        val coin = when (button) {
            is ShowShardWatchAdDialogInfo.VisibleButton.Enabled -> button.consumeCoin
            is ShowShardWatchAdDialogInfo.VisibleButton.Disabled -> button.consumeCoin
        }
        root.findViewById<TextView>(R.id.shard_purchase_coin)!!.apply {
            text = coin?.let { context.getString(R.string.shard_purchase_coin, it) }
            visibility = if (coin != null) View.VISIBLE else View.GONE
        }
        root.findViewById<View>(R.id.shard_purchase_coin_icon)!!.visibility =
            if (button is ShowShardWatchAdDialogInfo.VisibleButton.Disabled && !button.visibleIcon) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.shard_purchase_button)!!.isEnabled =
            button is ShowShardWatchAdDialogInfo.VisibleButton.Enabled
        root.visibility = View.VISIBLE
    }

    fun isShowing(): Boolean = view?.visibility == View.VISIBLE

    fun select() {
        shard?.let(onSelect)
    }

    fun requestAd() {
        val shard = shard ?: return
        if (remaining > 0) {
            loading = true
            // The popup gives way to the ad, as the gacha popup does.
            view?.visibility = View.GONE
            onAdRequest(shard)
        }
    }

    fun close() {
        shard = null
        loading = false
        view?.visibility = View.GONE
        onClose()
    }

    fun updateRewardAd(remaining: Int) {
        this.remaining = remaining
    }

    fun isRewardAdActive(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }
}
