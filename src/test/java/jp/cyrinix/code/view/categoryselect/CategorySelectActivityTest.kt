/*
 * Two Robolectric tests of the category select screen, each against a freshly signed-in server
 * account with reset categories. The first stores a line in category 14 and opens the item edit
 * for it. It taps the edit's category row to start the select, taps the 外食 row there and hands the
 * result back, then checks that the edit's view model takes that category and its first level-3
 * category, id 111. The second removes category 14 first and checks that the select's history
 * lists 食料品. laidOut and hasText make rows findable: RecyclerView creates children only after
 * measure and layout, and rows are matched by any nested text.
 */
package jp.cyrinix.code.view.categoryselect

import org.koin.core.context.GlobalContext
import kotlinx.coroutines.runBlocking
import app.repository.PurchaseItemRepository
import app.repository.SpendingCategoryRepository
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.categoryselect.CategorySelectViewModel
import jp.cyrinix.code.R
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.view.purchaseitem.PurchaseItemActivity
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import purchaseitem.PurchaseItemViewModel
import java.util.concurrent.TimeUnit

/**
 * The category select, opened from the item edit's category row: it lists the spending
 * categories, and a tapped one (level 2, no level-3 choice asked) comes back as the result, which
 * the item edit takes as the line's category.
 */
@RunWith(RobolectricTestRunner::class)
class CategorySelectActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(10)
        }
    }

    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        // The tall AT_MOST height of 20000 lets the list lay out all its rows, so rows below the
        // fold still get child views.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    /**
     * Walks the view tree depth first and is true if any TextView's text equals text exactly.
     */
    private fun hasText(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { hasText(v.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun aCategoryChosenFromTheItemEditIsReturnedToIt() {
        ServerApp.start()
        ServerApp.signIn("catsel-" + System.nanoTime())
        // The spending categories, as home's fetch on start stores them.
        val categories = GlobalContext.get().get<SpendingCategoryRepository>()
        runBlocking { categories.resetCategories() }
        val app = RuntimeEnvironment.getApplication()
        // A line of the purchase being registered, in 食料品, opened in the item edit as registration opens it.
        val items = GlobalContext.get().get<PurchaseItemRepository>()
        val bread = runBlocking { categories.findCategoryByName("default", 14L) }
        runBlocking { items.addOrUpdate(PurchaseItem(0L, 0L, null, null, 1, bread, 260, false)) }
        // single fails unless the store holds exactly this one line; its id opens the item edit.
        val id = runBlocking { items.getItems() }.single().id
        val edit = Robolectric.buildActivity(PurchaseItemActivity::class.java,
            Intent(app, PurchaseItemActivity::class.java).putExtra("id", id)).setup().visible().get()
        val itemModel = edit.viewModelStore.let { s -> s.keys().mapNotNull { s[it] } }.filterIsInstance<PurchaseItemViewModel>().single()
        // Waits until loading has finished and the line's category chain ends at 14.
        waitFor { itemModel.state.value?.let { !it.loading && it.categoryAncestors.lastOrNull()?.id == 14L } == true }
        val editList = edit.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The category row is the child whose hierarchy view is visible; laidOut runs on every
        // call, so newly created children are counted.
        val categoryRow = { (0 until laidOut(editList).childCount).map { editList.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.hierarchy)?.visibility == View.VISIBLE } }
        waitFor { categoryRow() != null }
        categoryRow()!!.performClick()
        val started = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals(CategorySelectActivityAlias::class.java.name, started.component!!.className)

        val select = Robolectric.buildActivity(CategorySelectActivity::class.java, Intent(started).setClass(app, CategorySelectActivity::class.java)).setup().visible().get()
        val viewModel = select.viewModelStore.let { s -> s.keys().mapNotNull { s[it] } }.filterIsInstance<CategorySelectViewModel>().single()
        waitFor { viewModel.state.value!!.categories.isNotEmpty() }
        val food = viewModel.state.value!!.categories.first { it.name == "食費" }
        // The children of 食費, in the order the view model lists them.
        assertEquals(listOf("食料品", "外食", "飲料", "お菓子", "未分類"), food.children.map { it.name })

        // The tapped child row 外食 is handed back.
        val list = select.findViewById<RecyclerView>(R.id.recyclerView)!!
        val row = { (0 until laidOut(list).childCount).map { list.getChildAt(it) }.firstOrNull { hasText(it, "外食") } }
        waitFor { row() != null }
        row()!!.performClick()
        // Tapping a level-2 row that asks no level-3 choice finishes the select at once.
        waitFor { select.isFinishing }
        assertTrue(select.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        val chosen = shadowOf(select).resultIntent.getParcelableExtra<SpendingCategory>("category")!!
        assertEquals("外食", chosen.name)

        // Back in the item edit, the line's category is the chosen one.
        shadowOf(edit).receiveResult(started, Activity.RESULT_OK, shadowOf(select).resultIntent)
        // The edit's view model takes the returned category once the result is delivered.
        waitFor { itemModel.state.value?.categoryAncestors?.lastOrNull()?.id == chosen.id }
        assertEquals(chosen.id, itemModel.state.value!!.categoryAncestors.last().id)
        // The line takes 外食's first level-3 category.
        assertEquals(111L, itemModel.state.value!!.selectedLevel3Category?.id)
    }

    @Test
    fun aLevel2CategoryChosenBeforeIsListedInTheHistory() {
        ServerApp.start()
        ServerApp.signIn("catsel-" + System.nanoTime())
        val categories = GlobalContext.get().get<SpendingCategoryRepository>()
        // 食料品 is a level-2 category, chosen before where no level-3 choice was asked.
        runBlocking {
            categories.resetCategories()
            categories.removeCategory(categories.findCategoryByName("default", 14L))
        }
        val app = RuntimeEnvironment.getApplication()
        // The alias's own intent, built with false, is retargeted to the activity class.
        val select = Robolectric.buildActivity(CategorySelectActivity::class.java,
            CategorySelectActivityAlias.createIntent(app, false).setClass(app, CategorySelectActivity::class.java)).setup().visible().get()
        val viewModel = select.viewModelStore.let { s -> s.keys().mapNotNull { s[it] } }.filterIsInstance<CategorySelectViewModel>().single()
        // Waits for initialization rather than for categories, since the check is on the
        // histories.
        waitFor { viewModel.state.value!!.isInitialized }
        assertEquals(listOf("食料品"), viewModel.state.value!!.histories.map { it.title })
    }
}
