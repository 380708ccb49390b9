/*
 * Inflates commodity detail rows from each item's layout resource, binds them with bindToView as a
 * list would, and reads the result through view bindings. CommodityItem takes its position and the
 * row count, and these decide whether the header and divider show. MoreCommoditiesItem takes a
 * list of commodities, a flag and a click lambda. It stays hidden for five commodities and shows a
 * count for six.
 */
package app.epoxy

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jp.cyrinix.code.model.commodity.MatterCommodity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Commodity detail rows: only the first shows the header, the last has no divider, "more" needs six. */
@RunWith(RobolectricTestRunner::class)
class CommodityRowsTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Inflates with a FrameLayout parent so layout params apply, but with attachToRoot false so
     * the view is not added to it. Every row is bound at position 0.
     */
    private fun bound(item: items.Item<*>): View {
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(item.getLayoutRes(), FrameLayout(RuntimeEnvironment.getApplication()), false)
        item.bindToView(view, 0)
        return view
    }

    @Test
    fun headerOnFirstRowAndNoDividerOnLast() {
        val commodity = MatterCommodity(1L, null, "Tea", "4901234567894")
        // Position 0 of 2 and position 1 of 2 are bound from the same commodity, so only the
        // position differs between the two rows.
        val first = app.binding3.CommodityRowBinding.bind(bound(CommodityItem(commodity, 0, 2)))
        val last = app.binding3.CommodityRowBinding.bind(bound(CommodityItem(commodity, 1, 2)))
        assertEquals(View.VISIBLE, first.header.visibility)
        assertEquals(View.VISIBLE, first.divider.visibility)
        assertEquals(View.GONE, last.header.visibility)
        // The last row's header spacer is INVISIBLE rather than GONE, so it still takes up room
        // where the header would be.
        assertEquals(View.INVISIBLE, last.headerSpacer.visibility)
        assertEquals(View.GONE, last.divider.visibility)
        assertEquals("Tea", last.nameText.text.toString())
    }

    @Test
    fun moreCommoditiesShowsFromSix() {
        val five = (1..5).map { MatterCommodity(it.toLong(), null, "c$it", "$it") }
        val six = five + MatterCommodity(6L, null, "c6", "6")
        // Five commodities hide the whole frame. Six show it with the count in the text and the
        // image hidden: "See all 6 commodities".
        val hidden = app.binding3.ConstraintGuidelineTextBinding.bind(bound(MoreCommoditiesItem(five, true) {}))
        val shown = app.binding3.ConstraintGuidelineTextBinding.bind(bound(MoreCommoditiesItem(six, false) {}))
        assertEquals(View.GONE, hidden.frameLayout.visibility)
        assertEquals(View.VISIBLE, shown.frameLayout.visibility)
        assertEquals(View.GONE, shown.imageView.visibility)
        assertEquals("See all 6 commodities", (shown.textView as TextView).text.toString())
    }
}
