/*
 * Renders status list items in a real RecyclerView inside a Robolectric activity. show() binds the
 * given items through a GroupieAdapter and lays out the list, and view() then finds a child view
 * by adapter position and id. Visibility and text are read from those views, and clicks are
 * checked through a shared counter.
 */
package app.status

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import jp.cyrinix.code.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui2.ErrorItem

/** The status rows of a result list: each state shows its own views, and reload reaches the caller. */
@RunWith(RobolectricTestRunner::class)
class StatusListItemsTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun show(vararg items: com.xwray.groupie.Item<*>): RecyclerView {
        // Every show() call builds its own activity, so each list is independent.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = GroupieAdapter()
        list.adapter = adapter
        adapter.update(items.toList())
        // Measuring and laying out the list to a 1080 by 1920 frame makes the RecyclerView create
        // and bind holders. Without it, findViewHolderForAdapterPosition finds nothing.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Both !! fail the test when the position was not laid out or the layout lacks that id.
     */
    private fun RecyclerView.view(position: Int, id: Int): View =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)!!

    @Test
    fun onlyTheNetworkErrorStateOffersReload() {
        var reloads = 0
        // The three status items share one counter, so the single count after one click shows only
        // the clicked row's lambda ran. Rows 3 and 4 are the divider and the text item.
        val list = show(
            StatusItem(StatusType.PROGRESS, 0) { reloads++ },
            StatusItem(StatusType.NETWORK_ERROR, 1) { reloads++ },
            StatusItem(StatusType.OTHER_ERROR, 2) { reloads++ },
            DividerItem(),
            TextItem(R.string.other_error),
        )
        // Progress shows the spinner and keeps reload INVISIBLE. Only NETWORK_ERROR shows reload,
        // and OTHER_ERROR keeps it INVISIBLE.
        assertEquals(View.VISIBLE, list.view(0, R.id.progress).visibility)
        assertEquals(View.INVISIBLE, list.view(0, R.id.reload).visibility)
        assertEquals(View.VISIBLE, list.view(1, R.id.reload).visibility)
        assertEquals(View.INVISIBLE, list.view(2, R.id.reload).visibility)
        assertEquals(
            list.context.getString(R.string.network_error_message),
            (list.view(1, R.id.message) as TextView).text.toString(),
        )
        list.view(1, R.id.reload).performClick()
        assertEquals(1, reloads)
        assertEquals(
            list.context.getString(R.string.other_error),
            (list.view(4, R.id.text) as TextView).text.toString(),
        )
    }

    @Test
    fun errorItemShowsItsReloadButtonOnlyWithAText() {
        var reloads = 0
        val list = show(
            ErrorItem(R.string.network_error_message),
            ReloadItem { reloads++ },
        )
        // An ErrorItem with only a message hides its button entirely (GONE). ReloadItem's reload
        // view runs its lambda.
        assertEquals(View.GONE, list.view(0, R.id.reload_button).visibility)
        list.view(1, R.id.reload).performClick()
        assertEquals(1, reloads)
        // Given a button text and a callback, the button is VISIBLE and its click raises the
        // shared counter from 1 to 2.
        val withButton = show(ErrorItem(R.string.network_error_message, R.string.status_reload) { reloads++ })
        assertEquals(View.VISIBLE, withButton.view(0, R.id.reload_button).visibility)
        withButton.view(0, R.id.reload_button).performClick()
        assertEquals(2, reloads)
    }
}
