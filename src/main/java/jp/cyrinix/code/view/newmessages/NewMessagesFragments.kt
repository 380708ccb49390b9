/*
 * Shows one inbox tab as a plain list of titles. FragmentProvider stores the tab's name in the
 * arguments, and onViewCreated reads it back to pick which list of the per-fragment
 * MessageListViewModel to observe. Each emission builds a new RowAdapter over that list's titles.
 * A tapped row's index is mapped back into the same list and passed to the activity-wide
 * NewMessagesViewModel, as a message, or as an announcement on the announcement tab.
 */
package jp.cyrinix.code.view.newmessages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import messages.MessageListViewModel
import messages.NewMessagesViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One tab of the messages inbox: for-you messages, gacha messages or announcements. A tap opens
 * the item through the inbox's view model.
 */
class NewMessagesFragments : Fragment() {

    object Tabs {
        enum class Tab { ForYou, Gacha, Announcement }
    }

    object FragmentProvider {
        /**
         * Build instances only through this, because onViewCreated requires the tab argument and
         * fails without it.
         */
        fun create(tab: Tabs.Tab): NewMessagesFragments =
            NewMessagesFragments().apply { arguments = bundleOf(KEY_TAB to tab.name) }
    }

    private val listViewModel: MessageListViewModel by viewModel()
    /**
     * Scoped to the activity, so every tab hands its taps to the same instance.
     */
    private val inboxViewModel: NewMessagesViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as RecyclerView
        // valueOf takes the enum name written by FragmentProvider; a missing or unknown name
        // throws here.
        when (Tabs.Tab.valueOf(requireArguments().getString(KEY_TAB)!!)) {
            // Every new list replaces the adapter, and the click lambda indexes into the list of
            // that same emission, so titles and items stay aligned.
            Tabs.Tab.ForYou -> listViewModel.nonGachaMessages.observe(viewLifecycleOwner) { items ->
                list.adapter = RowAdapter(items.map { it.title }) { inboxViewModel.openMessage(items[it]) }
            }
            Tabs.Tab.Gacha -> listViewModel.gachaMessages.observe(viewLifecycleOwner) { items ->
                list.adapter = RowAdapter(items.map { it.title }) { inboxViewModel.openMessage(items[it]) }
            }
            Tabs.Tab.Announcement -> listViewModel.announcements.observe(viewLifecycleOwner) { items ->
                list.adapter = RowAdapter(items.map { it.title }) { inboxViewModel.openAnnouncement(items[it]) }
            }
        }
    }

    private class RowAdapter(private val titles: List<String>, private val onClick: (Int) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context).apply {
                // 16dp in pixels: at density 2.0 this is 32.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = titles[position]
            // The index is read when the row is tapped, not when it is bound, so it follows the
            // row's current place.
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = titles.size
    }

    companion object {
        private const val KEY_TAB = "tab"
    }
}
