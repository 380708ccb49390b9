/*
 * Builds the changes screen from its own createIntent and lays out its RecyclerView by hand. It
 * checks that the list has four rows and that the button in the last row finishes the activity.
 */
package jp.cyrinix.code.view.transferpurchasechanges

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import jp.cyrinix.code.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VelsaNixChangesActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun changesListEndsWithAButtonThatClosesTheScreen() {
        val intent = VelsaNixChangesActivity.createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(VelsaNixChangesActivity::class.java, intent).setup().visible().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Measuring and laying out the list at a fixed 1080 by 1920 makes it bind its rows, so
        // findViewHolderForAdapterPosition(3) can return the fourth row instead of null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        assertEquals(4, list.adapter!!.itemCount)
        val button = list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<Button>(R.id.button)!!
        button.performClick()
        assertTrue(screen.isFinishing)
    }
}
