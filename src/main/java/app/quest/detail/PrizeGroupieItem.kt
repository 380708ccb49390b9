/*
 * Displays a quest prize through the Compose QuestDetailPrizeItem, hosted in the binding's compose
 * view. bind maps each prize variant to an icon, a title and a font size, then sets those values
 * as the composed content.
 */
package app.quest.detail

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.sp
import app.binding3.QuestPrizeBinding
import app.res2.R
import app.ui.compose.AppTheme
import app.ui.compose.QuestDetailPrizeItem
import jp.cyrinix.code.model.quest.QuestPrize
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Passes the fixed id 0L to BindableItem; hasSameContentAs compares the prize with equals.
 */
class PrizeGroupieItem(
    val prize: QuestPrize,
) : BindableItem<QuestPrizeBinding>(0L) {
    override fun getLayout(): Int = R.layout.quest_prize

    override fun bind(viewBinding: QuestPrizeBinding, position: Int) {
        // The when is used as an expression with no else, so it must cover every prize variant;
        // its Triple destructures into the three values below.
        val (drawableResId, title, titleFontSize) = when (prize) {
            is QuestPrize.Tamaru -> {
                val drawableResId = R.drawable.icon_tamaru
                // A Tamaru prize shows its value with a pt suffix, so 50 becomes 50pt at 34sp; a
                // gift shows its own title at 28sp.
                val title = "${prize.value}pt"
                val titleFontSize: Int = 34
                Triple(drawableResId, title, titleFontSize)
            }

            is QuestPrize.Gift -> {
                val drawableResId = R.drawable.icon_gift
                val title = prize.title
                val titleFontSize: Int = 28
                Triple(drawableResId, title, titleFontSize)
            }
        }

        // With this strategy the composition is disposed when the view tree's lifecycle is
        // destroyed, not when the view detaches from the window.
        viewBinding.compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Each bind replaces the composed content with this prize's values.
        viewBinding.compose.setContent {
            AppTheme {
                QuestDetailPrizeItem(
                    drawableResId = drawableResId,
                    title = title,
                    subtitle = title,
                    titleFontSize = titleFontSize.sp,
                )
            }
        }
    }

    override fun initializeViewBinding(itemView: View): QuestPrizeBinding {
        return QuestPrizeBinding.bind(itemView)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is PrizeGroupieItem && this.prize == other.prize
    }
}
