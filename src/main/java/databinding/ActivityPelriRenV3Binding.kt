/*
 * Builds the typed view set for activity_pelri_ren_v3, including two popups that each get their
 * own nested binding. inflate creates the tree with no parent, looks up each bound view by id,
 * stops with NullPointerException through !! if one is absent, and passes the views positionally
 * to the private constructor. The two popup classes do no lookups of their own; they only carry
 * views that inflate found inside each popup's root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import jp.cyrinix.code.R
import jp.cyrinix.code.view.beforepurchasev3.PelriRenV3MotionLayout

/** View binding of res/layout/activity_pelri_ren_v3.xml. */
class ActivityPelriRenV3Binding private constructor(
    private val rootView: FrameLayout,
    val scanArea: View,
    val searchMotionLayout: PelriRenV3MotionLayout,
    val keywordsTitle: TextView,
    val keywordsRecyclerView: RecyclerView,
    val searchFrame: FrameLayout,
    val toolbar: Toolbar,
    val lightButton: View,
    val lightIcon: ImageView,
    val clickBlocker: View,
    val keywordPopupBackground: View,
    val scanPopup: PelriRenV3ScanPopupBinding,
    val keywordPopup: PelriRenV3KeywordPopupBinding,
    val clickGuard: View,
    val progress: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPelriRenV3Binding {
            val root = inflater.inflate(R.layout.activity_pelri_ren_v3, null, false) as FrameLayout
            // The popup roots are found first because both popups contain close_button and
            // ok_button; searching from each popup's root keeps the two pairs apart, while a
            // search from root would return the same first match for both.
            val scanPopup = root.findViewById<View>(R.id.scan_popup)!!
            val keywordPopup = root.findViewById<View>(R.id.keyword_popup)!!
            // Each findViewById takes its type from the constructor parameter it fills, so a view
            // of the wrong class at an id fails with ClassCastException when the argument is
            // passed.
            return ActivityPelriRenV3Binding(
                root, root.findViewById(R.id.scan_area)!!, root.findViewById(R.id.search_motion_layout)!!,
                root.findViewById(R.id.keywords_title)!!, root.findViewById(R.id.keywords_recycler_view)!!,
                root.findViewById(R.id.search_frame)!!, root.findViewById(R.id.toolbar)!!,
                root.findViewById(R.id.light_button)!!, root.findViewById(R.id.light_icon)!!,
                root.findViewById(R.id.click_blocker)!!, root.findViewById(R.id.keyword_popup_background)!!,
                PelriRenV3ScanPopupBinding(
                    scanPopup, scanPopup.findViewById(R.id.close_button)!!, scanPopup.findViewById(R.id.ok_button)!!,
                    scanPopup.findViewById(R.id.message_balloon)!!, scanPopup.findViewById(R.id.guide_image)!!,
                    scanPopup.findViewById(R.id.caption)!!,
                ),
                PelriRenV3KeywordPopupBinding(
                    keywordPopup, keywordPopup.findViewById(R.id.close_button)!!, keywordPopup.findViewById(R.id.ok_button)!!,
                ),
                root.findViewById(R.id.click_guard)!!, root.findViewById(R.id.progress)!!,
            )
        }
    }
}

/** The scan popup's part of res/layout/activity_pelri_ren_v3.xml. */
class PelriRenV3ScanPopupBinding(
    private val rootView: View,
    val closeButton: View,
    val okButton: View,
    val messageBalloon: View,
    val guideImage: View,
    val caption: View,
) : ViewBinding {
    /**
     * Built directly by inflate with views it already found; getRoot returns the popup's own root,
     * not the screen's.
     */
    override fun getRoot(): View = rootView
}

/** The keyword popup's part of res/layout/activity_pelri_ren_v3.xml. */
class PelriRenV3KeywordPopupBinding(
    private val rootView: View,
    val closeButton: View,
    val okButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
