/*
 * Gives typed access to the search result screen of activity_search_result: inflate builds the
 * tree with no parent, casts its root to LinearLayout, finds nine child views by id and passes
 * them in order to the private constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import jp.cyrinix.code.R

/** View binding of res/layout/activity_search_result.xml. */
class ActivitySearchResultBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val searchInputButton: View,
    val keywordView: TextView,
    val count: TextView,
    val withResultGroup: View,
    val sortSpinner: Spinner,
    val sortButton: View,
    val adContainer: FrameLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySearchResultBinding {
            val root = inflater.inflate(R.layout.activity_search_result, null, false) as LinearLayout
            // The arguments are positional, so their order must follow the constructor; each !!
            // throws NullPointerException for an id missing from the layout, and a view whose
            // class differs from its parameter fails with ClassCastException.
            return ActivitySearchResultBinding(
                root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.search_input_button)!!,
                root.findViewById(R.id.keyword_view)!!, root.findViewById(R.id.count)!!,
                root.findViewById(R.id.with_result_group)!!, root.findViewById(R.id.sort_spinner)!!,
                root.findViewById(R.id.sort_button)!!, root.findViewById(R.id.ad_container)!!,
                root.findViewById(R.id.recycler_view)!!,
            )
        }
    }
}
