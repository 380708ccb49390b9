package questeffect

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import jp.cyrinix.code.R

/**
 * The quest arrival effect: a dialog naming the points; its open button opens the quest, its close
 * button only closes. It shows an effect once: a show while its dialog is up, or of the effect it
 * showed (read again before its close marks it watched), is dropped.
 */
class QuestEffectPresenter {
    enum class Screen { HOME }

    private var activity: Activity? = null

    private var dialog: AlertDialog? = null

    private var shownId: Long? = null

    fun bind(activity: Activity) {
        this.activity = activity
    }

    fun show(
        id: Long,
        screen: Screen,
        imageUrl: String?,
        tamaruPoint: Int,
        isNextTaskEnquete: Boolean,
        onOpen: (Long) -> Unit,
        onClose: () -> Unit,
    ) {
        val activity = activity ?: return
        if (dialog?.isShowing == true || id == shownId) return
        shownId = id
        dialog = AlertDialog
            .Builder(activity)
            .setMessage(activity.getString(R.string.quest_effect_message, tamaruPoint))
            .setPositiveButton(R.string.go) { _, _ -> onOpen(id) }
            .setNegativeButton(R.string.common_close) { _, _ -> onClose() }
            .setCancelable(false)
            .show()
    }
}
