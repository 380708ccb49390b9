/*
 * Shows a bottom sheet with three tappable areas: frame2 and frame3 report the first and second
 * action to the host context when it implements Listener, and every area closes the sheet. The
 * listener is picked up in onAttach and dropped in onDetach. The view binding lives from
 * onCreateView to onDestroyView, and the click handlers are wired in onViewCreated, between the
 * two.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LinearItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ActionBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onFirstAction()
        fun onSecondAction()
    }

    companion object {

        fun newInstance(): ActionBottomSheetDialogFragment {
            return ActionBottomSheetDialogFragment()
        }
    }

    private var binding: LinearItemBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null outside
     * that window.
     */
    private val requireBinding get() = binding!!
    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Listener leaves listener null, so the two action areas
        // then only dismiss.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LinearItemBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        requireBinding.frame2.setOnClickListener {
            onFirstActionClick(it)
        }
        requireBinding.frame3.setOnClickListener {
            onSecondActionClick(it)
        }
        requireBinding.frame1.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onFirstActionClick(view: View) {
        listener?.onFirstAction()
        dismiss()
    }

    private fun onSecondActionClick(view: View) {
        listener?.onSecondAction()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
