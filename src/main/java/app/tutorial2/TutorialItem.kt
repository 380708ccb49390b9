/*
 * List item that binds a tutorial entry's id, name, weight and icon into its layout and fades a
 * highlight overlay out each time it is bound.
 */
package app.tutorial2

import android.animation.ObjectAnimator
import android.view.View
import androidx.annotation.DrawableRes
import app.layout.LayoutIds
import app.list.AbstractItem
import app.tutorial.binding.TutorialItemBinding

class TutorialItem(
    val id: Long,
    val name: String,
    @DrawableRes val iconResId: Int,
    val weight: Float
) : AbstractItem<TutorialItemBinding>(id) {

    override val layoutId: Int get() = LayoutIds.tutorialItem

    override fun createViewHolder(view: View) =
        TutorialItemBinding.bind(view)

    override fun bindView(
        binding: TutorialItemBinding,
        position: Int
    ) {
        binding.id.text = id.toString()
        binding.label.text = name
        binding.weight.text = weight.toString()
        binding.icon.setImageResource(iconResId)

        // ハイライトを暫く見せてから消す（演出）
        binding.highlight.alpha = 1f
        // Alpha is reset to 1 first so a recycled view restarts the effect; the highlight stays
        // fully shown for 900 ms, then fades to 0 over 400 ms, ending invisible about 1.3 s after
        // binding.
        ObjectAnimator.ofFloat(binding.highlight, "alpha", 1f, 0f).apply {
            duration = 400
            startDelay = 900
            start()
        }
    }
}
