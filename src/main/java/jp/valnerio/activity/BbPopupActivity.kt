/*
 * Shows a confirm dialog in popup style, built from the launching intent's extras. The activity
 * exists only to host that dialog and finishes when the user declines.
 */
package jp.valnerio.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dialog.ConfirmDialogFragment
import dialog2.DialogActionListener
import enumerate.DialogStyle

class BbPopupActivity : AppCompatActivity(), DialogActionListener {
    companion object {
        enum class IntentKey(val key: String) {
            DIALOG_TITLE("key.bb.dialog.title"),
            DIALOG_MESSAGE("key.bb.dialog.message"),
            DIALOG_STYLE("key.bb.dialog.style");
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showDialog(intent)
    }

    private fun showDialog(pushIntent: Intent) {
        val args = pushIntent.extras
        // With no extras there is nothing to build the dialog from, so the activity closes without
        // showing anything.
        if (args == null) {
            finish()
            return
        }
        // The popup style is written into the intent, and the extras are then read again so that
        // the dialog's arguments include it.
        pushIntent.putExtra(IntentKey.DIALOG_STYLE.key, DialogStyle.POPUP)
        val dialog = ConfirmDialogFragment.newInstance(pushIntent.extras ?: args)
        dialog.show(supportFragmentManager, "POPUP")
    }

    override fun onResume() = super.onResume()

    override fun onDestroy() = super.onDestroy()

    /**
     * A positive answer does nothing here, so the activity stays open behind the dialog.
     */
    override fun onDialogPositiveButtonClicked(dialog: ConfirmDialogFragment) = Unit

    override fun onDialogNegativeButtonClicked(dialog: ConfirmDialogFragment) {
        dialog.dismiss()
        finish()
    }
}
