/*
 * Drives category setting end to end under Robolectric, then checks its reducer's reorder rules
 * with no activity. The first test walks from the start through home, the household book, the
 * graph tab and the settings list. At each step it takes the intent just started and builds the
 * next activity from it. It then adds a category through the custom category editor and checks
 * that the category select view model picks up the new name. It ends by dragging a row in reorder
 * mode. The second test sends intents straight to a CategorySettingReducer and reads its state.
 */
package jp.cyrinix.code.view.categorysetting

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.dialogNodeWithText
import jp.cyrinix.code.view.layOut
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.touchAt
import app.categorysetting.viewmodel.BaseMviViewModel
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.geometry.Rect
import org.robolectric.annotation.Config
import jp.cyrinix.code.view.oblefen.ObleFenActivity
import jp.cyrinix.code.view.oblefen.ObleFenActivityAlias
import app.categorysetting.viewmodel.CategoryIntent
import app.categorysetting.viewmodel.CategorySettingReducer
import app.categorysetting.viewmodel.CategorySettingState.CategoryCover
import app.categorysetting.viewmodel.ListItem
import jp.cyrinix.code.model.categorysetting.CategoryItem
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.seldato.SeldaToActivity
import jp.cyrinix.code.view.seldato.SeldaToActivityAlias
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.household.HouseholdActivity
import jp.cyrinix.code.view.household.HouseholdActivityAlias
import jp.cyrinix.code.view.nextStarted
import app.categoryselect.CategorySelectViewModel
import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.view.categoryselect.CategorySelectActivity
import jp.cyrinix.code.view.categoryselect.CategorySelectActivityAlias
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Category setting: reached from the start through home, the household book's graph tab and its settings, it lists the categories, adds one through the custom category editor and reorders them; and its reorder rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CategorySettingActivityTest {
    @After
    fun stopApp() {
        // Stops Koin's global context after each test so that the objects registered in it, such
        // as those read through GlobalContext, do not carry into the next test.
        stopKoin()
    }

    @Test
    fun categorySettingReachedFromTheStartAddsACustomCategoryWithoutAnError() {
        ServerApp.start()
        // The nanoTime suffix gives each run a new account name, so data from an earlier run is
        // not reused.
        ServerApp.signIn("cat-" + System.nanoTime())
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().visible().get()
        home.findViewById<View>(jp.cyrinix.code.R.id.calendarButton)!!.performClick()
        val toBook = nextStarted(home)
        // The started intent must name the alias class; setClass then points that same intent,
        // extras kept, at the concrete activity that buildActivity creates.
        assertEquals(HouseholdActivityAlias::class.java.name, toBook.component!!.className)
        val book = Robolectric.buildActivity(HouseholdActivity::class.java, toBook.setClass(app, HouseholdActivity::class.java)).setup().visible().get()
        book.nodeWithText("Graph")!!.click()
        val graph = book.supportFragmentManager.findFragmentByTag("graph")!!
        // Looks the settings button up again on each call and yields null until the graph
        // fragment's view and that row exist, so the loop below can poll it.
        val setting = {
            graph.view?.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)?.let { laidOut(it).findViewById<View>(jp.cyrinix.code.R.id.settingButton) }
        }
        // Polls up to 500 rounds, each running 20 ms of main looper time and then sleeping 10 ms;
        // if the button never appears, the !! below throws a NullPointerException.
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (setting() != null) break
            Thread.sleep(10)
        }
        setting()!!.performClick()
        val toSettings = nextStarted(book)
        assertEquals(SeldaToActivityAlias::class.java.name, toSettings.component!!.className)
        val settings = Robolectric.buildActivity(SeldaToActivity::class.java, toSettings.setClass(app, SeldaToActivity::class.java)).setup().visible().get()
        val list = settings.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)!!
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // Waits for the settings list to hold 4 rows; the row at adapter position 1 is then
            // clicked.
            if ((list.adapter?.itemCount ?: 0) == 4) break
            Thread.sleep(10)
        }
        laidOut(list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = nextStarted(settings)
        assertEquals(CategorySettingActivityAlias::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(CategorySettingActivity::class.java, opened.setClass(app, CategorySettingActivity::class.java)).setup().visible().get()
        assertNotNull(activity.nodeWithText("カテゴリ設定"))
        assertNotNull(activity.nodeWithText("食費"))
        // An account that has chosen a category before, with the category select (its history) open.
        val categories = GlobalContext.get().get<SpendingCategoryRepository>()
        runBlocking { categories.removeCategory(categories.findCategoryByName("default", 111L)) }
        val select = Robolectric.buildActivity(CategorySelectActivity::class.java, CategorySelectActivityAlias.createIntent(app, true).setClass(app, CategorySelectActivity::class.java)).setup().visible().get()
        // Finds the select screen's view model by walking every key of its ViewModelStore;
        // single() fails if there is no CategorySelectViewModel or more than one.
        val choices = select.viewModelStore.let { s -> s.keys().mapNotNull { s[it] } }.filterIsInstance<CategorySelectViewModel>().single()

        // The add row opens the custom category editor; what it saves comes into the list.
        activity.touch(activity.nodeWithText("カテゴリを追加")!!)
        val add = nextStarted(activity)
        assertEquals(ObleFenActivityAlias::class.java.name, add.component!!.className)
        val editor = Robolectric.buildActivity(ObleFenActivity::class.java, Intent(add).setClass(activity, ObleFenActivity::class.java)).setup().visible().get()
        val form = editor.findViewById<RecyclerView>(jp.cyrinix.code.R.id.recycler_view)!!
        // Scrolls to the position on each try, because the RecyclerView binds only rows near its
        // visible area; the !! throws if the row never binds within 500 rounds.
        val row = { position: Int ->
            for (i in 0 until 500) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
                form.scrollToPosition(position)
                if (form.findViewHolderForAdapterPosition(position) != null) break
                Thread.sleep(10)
            }
            form.findViewHolderForAdapterPosition(position)!!.itemView
        }
        row(1).findViewById<EditText>(jp.cyrinix.code.R.id.input)!!.setText("ペット")
        (row(5) as ViewGroup).getChildAt(1).performClick()
        (row(7) as ViewGroup).getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        touch(editor.findViewById<View>(jp.cyrinix.code.R.id.bottom_bar)!!)
        assertNotNull(activity.nodeWithText("ペット"))
        // The save ends the editor; no screen shows the unexpected-error dialog (home's quest popup may show).
        assertTrue(editor.isFinishing)
        val unknown = activity.getString(jp.cyrinix.code.R.string.unknown_error_message)
        // Matches each shown dialog's message view against the unknown error string; a dialog
        // without a message view gives null and never matches.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == unknown })
        // Exactly one node may carry 食費, so the reload after the save must not list that category
        // twice.
        assertEquals(1, activity.allNodes().count { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "食費" } == true })
        // The category select follows the stored list as it is replaced, and lists the new category.
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (choices.state.value!!.categories.any { it.name == "ペット" }) break
            Thread.sleep(10)
        }
        assertTrue(choices.state.value!!.categories.any { it.name == "ペット" })

        // Reorder mode (after its description's OK): 趣味・娯楽's handle dragged above 日用品 and 完了 send the
        // order to the stand-in and reload it; back then leaves reorder mode, listing the reloaded order.
        activity.touch(activity.nodeWithText("並び替え")!!)
        // The OK center comes from the dialog's semantics in window coordinates, and it is touched
        // on the dialog's own decor view rather than the activity's.
        val ok = dialogNodeWithText("OK")!!.boundsInWindow.center
        touchAt(ShadowDialog.getLatestDialog().window!!.decorView, ok.x, ok.y)
        activity.layOut()
        // The release point is 30 px above 日用品's top edge, so the finger ends over the row before
        // it rather than inside it.
        drag(activity, activity.nodeWithText("趣味・娯楽")!!.boundsInWindow, activity.nodeWithText("日用品")!!.boundsInWindow.top - 30)
        activity.touch(activity.nodeWithText("完了")!!)
        val screen = activity.viewModelStore.let { s -> s.keys().mapNotNull { s[it] } }.filterIsInstance<BaseMviViewModel>().single()
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // Waits until the first three fixed items read 食費, 趣味・娯楽, 日用品; state.value!! throws if
            // the state is still null.
            if (screen.state.value!!.fixedItems.map { it.name }.take(3) == listOf("食費", "趣味・娯楽", "日用品")) break
            Thread.sleep(10)
        }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.layOut()
        assertTrue(activity.nodeWithText("趣味・娯楽")!!.boundsInWindow.top < activity.nodeWithText("日用品")!!.boundsInWindow.top)
    }

    /** A finger on the reorder handle at the end of [title]'s row (24dp past the title), moved up to [toY]. */
    private fun drag(activity: android.app.Activity, title: Rect, toY: Float) {
        val root = activity.window.decorView
        // The handle's x is in window pixels: 24 dp is converted with the display density, so it
        // lands the same distance past the title at any density.
        val x = title.right + 24 * activity.resources.displayMetrics.density
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, title.center.y, 0))
        // Ten moves step evenly from the row's center to toY, with 16 ms of looper time before
        // each. For example, from a center of 400 toward 200, step 5 sends y = 400 + (200 - 400) *
        // 5 / 10 = 300.
        for (k in 1..10) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, title.center.y + (toY - title.center.y) * k / 10, 0))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Forces a measure and layout outside a frame: exactly 1080 px wide, at most 20000 px tall,
     * then laid out at the measured height. This lets findViewHolderForAdapterPosition and
     * findViewById reach rows at once; it returns the same list for chaining.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    @Test
    fun onlyMovableRowsAreReorderedAndLeavingReorderModeDropsTheMove() {
        // Only item 1 is built unmovable; items 10 and 11 also get true for the fifth argument and
        // items 1 and 2 get false.
        fun item(id: Long, movable: Boolean) = CategoryItem(id, "c$id", "", null, id > 9, movable)
        val reducer = CategorySettingReducer()
        // Loads the four items, marks loading done and enters reorder mode, which first sets the
        // description dialog as the cover.
        reducer.dispatch(CategoryIntent.Update2(listOf(item(1, false), item(2, true), item(10, true), item(11, true))))
        reducer.dispatch(CategoryIntent.Loaded)
        reducer.dispatch(CategoryIntent.ChangeToReorderMode)
        // Rows that are neither fixed nor reorder items map to 0, so the header rows read as 0.
        fun ids() = reducer.state.value!!.displayItems.map {
            when (it) { is ListItem.FixedCategoryListItem -> it.id; is ListItem.ReorderCategoryListItem -> it.id; else -> 0L }
        }
        assertEquals(CategoryCover.ReorderModeDescriptionDialog, reducer.state.value!!.cover)
        // Three header rows, then the fixed category 1, then the movable 2, 10 and 11.
        assertEquals(listOf(0L, 0L, 0L, 1L, 2L, 10L, 11L), ids())

        // Positions 3 to 6 hold items 1, 2, 10 and 11. Moving 6 onto 3 targets the fixed item 1,
        // so nothing changes; moving 6 onto 5 then swaps 11 with 10.
        reducer.dispatch(CategoryIntent.OnCategoryReorder(6, 3))
        assertEquals(listOf(0L, 0L, 0L, 1L, 2L, 10L, 11L), ids())
        reducer.dispatch(CategoryIntent.OnCategoryReorder(6, 5))
        assertEquals(listOf(0L, 0L, 0L, 1L, 2L, 11L, 10L), ids())

        // Leaving reorder mode without a save keeps reorderingItems in the loaded order 1, 2, 10,
        // 11, not the swapped one.
        reducer.dispatch(CategoryIntent.ChangeToReadMode)
        assertEquals(listOf(1L, 2L, 10L, 11L), reducer.state.value!!.reorderingItems.map { it.id })
    }
}
