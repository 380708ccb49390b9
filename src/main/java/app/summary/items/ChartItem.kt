/*
 * Draws a pie chart of expenses per category for one period, with previous and next controls that
 * hand a date back to the caller. Each bind rebuilds the slice list from scratch. It also sets
 * both click listeners again, which replaces any listener left from an earlier bind of the
 * recycled view.
 */
package app.summary.items

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import app.calendar.databinding.ChartItemBinding
import app.res.ColorRes
import app.res.ResLayout
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.now
import jp.cyrinix.code.model.summary.SummaryCategory
import jp.cyrinix.code.view.graph.CodePieChart
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ChartItem(
    val categories: List<SummaryCategory>,
    val from: YMD,
    val to: YMD,
    val onClickPrevious: (YMD) -> Unit,
    val onClickNext: (YMD) -> Unit
) : BindableItem<ChartItemBinding>() {

    override fun bind(viewBinding: ChartItemBinding, position: Int) {
        val amounts = ArrayList<CodePieChart.PieEntry>()
        // Example: expenses of 300, 0 and 700 sum to 1000, so the two positive categories become
        // slices sized 300 and 700. A category without a color still counts in the sum but draws
        // no slice.
        val amount = categories.sumOf { it.expense }
        if(amount > 0) {
            categories.filter { it.expense > 0 }.forEach {
                it.color?.let { color ->
                    amounts.add(
                        CodePieChart.PieEntry(
                            it.expense.toFloat(),
                            color,
                            it.name
                        )
                    )
                }
            }
        } else {
            // When the total is zero or below, a single slice of weight 1 in the empty-chart color
            // is used, so the chart still has one entry to draw.
            amounts.add(
                CodePieChart.PieEntry(
                    1f,
                    ContextCompat.getColor(viewBinding.root.context, ColorRes.emptyChart),
                    ""
                )
            )
        }
        viewBinding.pieChart.entries = amounts

        viewBinding.previous.setOnClickListener {
            onClickPrevious(from)
        }
        viewBinding.next.setOnClickListener {
            onClickNext(from)
        }
        val today = now()
        // Next is hidden while today lies within from..to, inclusive at both ends; the comparison
        // relies on YMD's ordering operators.
        viewBinding.next.isInvisible = today >= from && today <= to
    }

    override fun initializeViewBinding(view: View): ChartItemBinding =
        ChartItemBinding.bind(view)

    override fun getLayout(): Int = ResLayout.chartItem

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other is ChartItem) {
            return other.categories == categories && other.from == from
        }
        return false
    }

    override fun isSameAs(other: Item<*>): Boolean = other is ChartItem
}
