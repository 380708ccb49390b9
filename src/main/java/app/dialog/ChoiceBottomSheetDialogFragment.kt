/*
 * Shows a bottom sheet with a title and one tappable row per string, and reports the tapped row's
 * index, together with a caller-supplied kind, to a host that implements OnItemClickListener.
 * newInstance stores kind, title and items in the arguments. onCreateView builds the rows from
 * them, and onViewCreated attaches a click handler to each row. Tapping the frame area only closes
 * the sheet.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ChoiceItemBinding
import app.ui.binding.ItemTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChoiceBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface OnItemClickListener {
        fun onItemSelected(kind: Int, position: Int)
    }

    companion object {

        /**
         * Storing the values in arguments keeps them across fragment re-creation; the list is
         * copied into an ArrayList because the Bundle method takes one.
         */
        fun newInstance(
            kind: Int,
            title: String,
            items: List<String>
        ): ChoiceBottomSheetDialogFragment {
            val frag = ChoiceBottomSheetDialogFragment()
            val args = Bundle()
            args.putInt("kind", kind)
            args.putString("title", title)
            args.putStringArrayList("items", ArrayList(items))
            frag.arguments = args
            return frag
        }
    }

    private var binding: ItemTextBinding? = null
    private val requireBinding get() = binding!!
    private var listener: OnItemClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnItemClickListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemTextBinding.inflate(inflater, container, false)
        val title = arguments?.getString("title") ?: ""
        // Missing arguments give an empty title and no rows.
        val items = arguments?.getStringArrayList("items") ?: emptyList()
        requireBinding.titleText.text = title
        items.forEach {
            val binding = ChoiceItemBinding.inflate(inflater, requireBinding.contentLayout, false)
            binding.itemText.text = it
            requireBinding.contentLayout.addView(binding.root)
        }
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
        val kind = arguments?.getInt("kind") ?: 0
        // Each handler captures its row's index; with only the rows added in onCreateView, tapping
        // the second item reports position 1.
        for (i in 0 until requireBinding.contentLayout.childCount) {
            requireBinding.contentLayout.getChildAt(i).setOnClickListener {
                onItemClick(kind, i, it)
            }
        }
        requireBinding.frame.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun onItemClick(
        kind: Int,
        position: Int,
        view: View
    ) {
        // Without a listener host, a tap only dismisses the sheet.
        listener?.onItemSelected(kind, position)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
