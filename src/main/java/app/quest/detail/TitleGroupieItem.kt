/*
 * Renders a section title from a string resource, with a yellow background when highlighted and
 * the surface colour otherwise. isSameAs keys the row on kind alone, so a change to titleRes or
 * highlighted in the same kind counts as new content for that row.
 */
package app.quest.detail

import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.binding3.TitleBinding
import app.res2.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * kind is never displayed; it only identifies the row in the two comparisons.
 */
class TitleGroupieItem(
    val kind: Int,
    val highlighted: Boolean,
    @StringRes
    val titleRes: Int,
) : BindableItem<TitleBinding>() {

    override fun getLayout(): Int = R.layout.section_title

    override fun bind(viewBinding: TitleBinding, position: Int) {
        val context = viewBinding.root.context

        viewBinding.title.setText(titleRes)

        // Both branches set the background, so a recycled row never keeps an earlier highlight.
        if (highlighted) {
            viewBinding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow))
        } else {
            viewBinding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.surface))
        }
    }

    override fun initializeViewBinding(itemView: View): TitleBinding {
        return TitleBinding.bind(itemView)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is TitleGroupieItem
                && this.kind == other.kind
                && this.titleRes == other.titleRes
                && this.highlighted == other.highlighted
    }

    /**
     * Only kind is compared here. hasSameContentAs also compares titleRes and highlighted.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is TitleGroupieItem && this.kind == other.kind
    }
}
