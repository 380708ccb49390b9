/*
 * Shows a non-cancelable confirmation alert whose style, title and message come from the argument
 * bundle passed to newInstance. The hosting activity must implement DialogActionListener. onAttach
 * checks this, and the button handlers cast the activity to it and report the click with this
 * fragment. NORMAL style gives confirm and cancel buttons. POPUP gives a single close button,
 * which reports as a negative click.
 */
package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.res.ids.AppConfig
import app.res.ids.StringIds
import dialog2.DialogActionListener
import enumerate.DialogStyle

class ConfirmDialogFragment : DialogFragment() {

    companion object {
        /**
         * The bundle must hold a DialogStyle under AppConfig.dialogStyleKey(). Title and message
         * are optional and show as empty when absent.
         */
        fun newInstance(bundle: Bundle): ConfirmDialogFragment {
            return ConfirmDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Checking here makes a missing listener fail as soon as the fragment attaches, before any
        // button click can reach the unchecked casts in the handlers.
        if (context !is DialogActionListener) {
            throw UnsupportedOperationException("Please implement BbDialogInterface.")

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null arguments bundle fails at the !!, and a missing or wrongly typed style value
        // fails at the casts.
        val dialogStyle = arguments?.let {
            // API 33 added the type-checked getSerializable overload, and older versions fall back
            // to the deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(AppConfig.dialogStyleKey(), DialogStyle::class.java) as DialogStyle
            } else {
                @Suppress("deprecation")
                (it.getSerializable(AppConfig.dialogStyleKey()) as DialogStyle)
            }
        }!!

        // The dialog can then close only through its buttons, not through back or an outside tap.
        this.isCancelable = false

        // The when is used as an expression, so every DialogStyle value needs a branch here.
        return when (dialogStyle) {
            DialogStyle.NORMAL -> {
                createNormalDialog()
            }
            DialogStyle.POPUP -> {
                createPopupDialog()
            }
        }
    }

    fun createNormalDialog(): Dialog {
        val args: Bundle? = this.arguments
        val builder = AlertDialog.Builder(this.activity)

        builder.setTitle(args?.getString(AppConfig.titleKey()))
        builder.setMessage(args?.getString(AppConfig.messageKey()))

        builder.setPositiveButton(this.getString(StringIds.dialog_confirm_button)) { dialog, _ ->
            val listener = this.activity as DialogActionListener
            listener.onDialogPositiveButtonClicked(this)
        }

        builder.setNegativeButton(this.getString(StringIds.dialog_cancel_button)) { dialog, _ ->
            val listener = this.activity as DialogActionListener
            listener.onDialogNegativeButtonClicked(this)
        }

        return builder.create()
    }

    fun createPopupDialog(): Dialog {
        val args: Bundle? = this.arguments
        val builder = AlertDialog.Builder(this.activity)

        builder.setTitle(args?.getString(AppConfig.titleKey()))
        builder.setMessage(args?.getString(AppConfig.messageKey()))
        builder.setView(this.view)
        builder.setNegativeButton(this.getString(StringIds.dialog_close_button)) { dialog, _ ->
            val listener = this.activity as DialogActionListener
            listener.onDialogNegativeButtonClicked(this)
        }
        return builder.create()
    }
}
