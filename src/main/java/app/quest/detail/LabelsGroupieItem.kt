/*
 * Shows each label string as its own inflated TextView inside a ConstraintLayout, and the flow
 * helper arranges those views through the ids it references.
 */
package app.quest.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.binding3.QuestLabelsBinding
import app.res2.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Passes the fixed id 0L to BindableItem, so every instance of this class carries the same id.
 */
class LabelsGroupieItem(
    val labels: List<String>,
) : BindableItem<QuestLabelsBinding>(0L) {

    override fun getLayout(): Int = R.layout.quest_labels

    override fun bind(viewBinding: QuestLabelsBinding, position: Int) {
        val context = viewBinding.root.context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val cl = viewBinding.constraintLayout
        val n = cl.childCount
        // Keep the first child and drop the labels added by a previous bind
        cl.removeViews(1, n - 1)

        val ids = mutableListOf<Int>()
        for (label in labels) {
            // attachToRoot is false, so the view joins the layout only through addView below,
            // after it has its id.
            val text = inflater.inflate(R.layout.quest_label, viewBinding.constraintLayout, false) as TextView
            text.text = label
            // Each view needs a fresh id because flow finds its views by id; the collected ids
            // replace flow's whole referenced set at the end, so an empty labels list leaves flow
            // with none.
            val id = View.generateViewId()
            text.id = id
            ids.add(id)
            cl.addView(text)
        }
        viewBinding.flow.referencedIds = ids.toIntArray()
    }

    override fun initializeViewBinding(itemView: View): QuestLabelsBinding {
        return QuestLabelsBinding.bind(itemView)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is LabelsGroupieItem && this.labels == other.labels
    }
}
