package screendialogui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import app.action.ErrorWithDetailAction
import jp.cyrinix.code.R
import screendialog.ScreenDialogViewModel

/**
 * Shows the errors of a screen's ScreenDialogViewModel as dialogs; a message from the server is
 * shown as it is.
 */
class ScreenDialogPresenter {
    fun bind(context: Context, owner: LifecycleOwner, viewModel: ScreenDialogViewModel) {
        viewModel.error.observeEvent(owner) { action ->
            val builder = AlertDialog
                .Builder(context)
                .setTitle(R.string.common_error)
                .setPositiveButton(R.string.common_ok, null)
            if (action is ErrorWithDetailAction) {
                builder.setMessage(action.detail)
            } else {
                builder.setMessage(R.string.screen_dialog_error)
            }
            builder.show()
        }
    }
}
