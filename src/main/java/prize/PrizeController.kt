package prize

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import jp.cyrinix.code.R

/**
 * Shows a prize won (the egg bonus): a dialog naming the points, whose open button hands the
 * prize id on and whose close button moves on to the next event.
 */
class PrizeController {
    enum class Source { TAMAGO_BONUS }

    private var activity: Activity? = null

    fun bind(activity: Activity) {
        this.activity = activity
    }

    fun showPrize(
        id: Long,
        source: Source,
        imageUrl: String?,
        acquiredPoint: Int,
        isNextTaskEnquete: Boolean,
        onOpen: (Long) -> Unit,
        onClose: () -> Unit,
    ) {
        val activity = activity ?: return onClose()
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.prize_message, acquiredPoint))
            .setPositiveButton(R.string.go) { _, _ -> onOpen(id) }
            .setNegativeButton(R.string.common_close) { _, _ -> onClose() }
            .setCancelable(false)
            .show()
    }
}
