package app.quest.detail

import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.binding3.TitleBinding
import app.res2.R
import y6.i
import z6.a_2

class TitleGroupieItem(
    val kind: Int,
    val highlighted: Boolean,
    @StringRes
    val titleRes: Int,
) : a_2<TitleBinding>() {

    override fun j(): Int = R.layout.section_title

    override fun u(viewBinding: TitleBinding, position: Int) {
        val context = viewBinding.root.context

        viewBinding.title.setText(titleRes)

        // Both cases set the colour so a reused view never keeps yellow from an earlier bind.
        if (highlighted) {
            viewBinding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow))
        } else {
            viewBinding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.surface))
        }
    }

    override fun z(itemView: View): TitleBinding {
        return TitleBinding.bind(itemView)
    }

    override fun m(other: i<*>): Boolean {
        return other is TitleGroupieItem
                && this.kind == other.kind
                && this.titleRes == other.titleRes
                && this.highlighted == other.highlighted
    }

    /**
     * Only kind is compared here. m also compares titleRes and highlighted.
     */
    override fun q(other: i<*>): Boolean {
        return other is TitleGroupieItem && this.kind == other.kind
    }
}
