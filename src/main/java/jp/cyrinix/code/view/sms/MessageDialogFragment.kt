package jp.cyrinix.code.view.sms

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import databinding.MessageDialogBinding
import app.resources.ResourceIds

/**
 * Dialog shown when authentication completes. The host activity is its Listener, so a dialog the
 * fragment manager rebuilds still reaches it; the listener runs only from its positive button.
 */
class MessageDialogFragment : DialogFragment() {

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
            (requireActivity() as Listener).onConfirmed()
        }

        return builder.create()
    }
}
