package jp.cyrinix.code.view.sms

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import databinding.MessageDialogBinding
import app.resources.ResourceIds

/**
 * Dialog shown when authentication completes. The listener runs only from its positive button.
 */
class MessageDialogFragment(
    private val listener: Listener,
) : DialogFragment() {

    interface Listener {
        fun onConfirmed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back and outside taps cannot close it, so only the button dismisses it.
        isCancelable = false

        val binding = MessageDialogBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(binding.root)
        builder.setTitle(ResourceIds.smsAuthCompleteTitle)
        builder.setPositiveButton(ResourceIds.smsAuthCompleteButton) { _, _ ->
            listener.onConfirmed()
        }

        return builder.create()
    }
}
