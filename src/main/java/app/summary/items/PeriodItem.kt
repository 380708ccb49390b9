/*
 * Header row that shows a period's title and date range, and calls onClickSetting when its button
 * is tapped. Diffing treats every PeriodItem as the same row and rebinds it when either end date
 * changes.
 */
package app.summary.items

import android.view.View
import app.calendar.databinding.PeriodItemBinding
import app.res.ResLayout
import app.res.ResStrings
import jp.cyrinix.code.model.YMD
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class PeriodItem(
    val from: YMD,
    val to: YMD,
    val onClickSetting: () -> Unit
) : BindableItem<PeriodItemBinding>() {

    override fun bind(viewBinding: PeriodItemBinding, position: Int) {
        val context = viewBinding.root.context
        viewBinding.titleText.text = context.getString(ResStrings.yearMonth, from.year, from.month)
        // The title uses only the start's year and month. The range line passes the month and day
        // of both ends, so neither line includes the end's year.
        viewBinding.periodText.text = context.getString(ResStrings.periodRange, from.month, from.day, to.month, to.day)

        viewBinding.settingButton.setOnClickListener {
            onClickSetting()
        }
    }

    override fun initializeViewBinding(view: View): PeriodItemBinding =
        PeriodItemBinding.bind(view)

    override fun getLayout(): Int = ResLayout.periodItem

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other is PeriodItem) {
            return other.from == from && other.to == to
        }
        return false
    }

    override fun isSameAs(other: Item<*>): Boolean = other is PeriodItem
}
