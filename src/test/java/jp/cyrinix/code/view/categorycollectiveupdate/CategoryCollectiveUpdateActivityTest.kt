package jp.cyrinix.code.view.categorycollectiveupdate

import app.repository.SpendingCategoryRepository
import android.app.Activity
import android.content.Intent
import android.view.View
import app.categoryupdate.CategoryCollectiveUpdateViewModel
import jp.cyrinix.code.R
import app.repository.PurchaseItemRepository
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import jp.cyrinix.code.view.categoryselect.CategorySelectActivityAlias
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import java.util.concurrent.TimeUnit

/**
 * The bulk category update (opened by its intent, as the purchase registration opens it): it lists
 * the purchase's lines with their categories, and the selected ones get the category the category
 * select returns.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryCollectiveUpdateActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun theSelectedItemsGetTheChosenCategory() {
        ServerApp.start()
        ServerApp.signIn("p08j-bulk-" + System.nanoTime())
        // The spending categories, as home's fetch on start stores them.
        runBlocking { GlobalContext.get().get<SpendingCategoryRepository>().resetCategories() }
        val app = RuntimeEnvironment.getApplication()
        val items = GlobalContext.get().get<PurchaseItemRepository>()
        val bread = SpendingCategory(14L, "食料品", null, null, 2, "default", null, null, emptyList())
        runBlocking { for (price in listOf(260, 120)) items.addOrUpdate(PurchaseItem(0L, 0L, null, null, 1, bread, price, false)) }
        val activity = Robolectric.buildActivity(CategoryCollectiveUpdateActivity::class.java, Intent(app, CategoryCollectiveUpdateActivity::class.java)).setup().get()
        val viewModel = activity.viewModelStore.let { s -> s.keys().mapNotNull { s[it] } }.filterIsInstance<CategoryCollectiveUpdateViewModel>().single()
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (viewModel.state.value!!.items.size == 2) break
            Thread.sleep(10)
        }
        val rows = viewModel.state.value!!.items
        assertEquals(listOf(listOf("食費", "食料品"), listOf("食費", "食料品")), rows.map { row -> row.categoryAncestors.map { it.name } })
        val ids = rows.map { it.item.id }.toSet()
        viewModel.updateSelection(ids)
        ShadowLooper.idleMainLooper()
        val button = activity.findViewById<View>(R.id.categoryButton)!!
        assertTrue(button.isEnabled)

        button.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CategorySelectActivityAlias::class.java.name, started.intent.component!!.className)
        assertEquals(true, started.intent.getBooleanExtra("fromGartaNiaPage", false))
        val food = SpendingCategory(11L, "外食", null, null, 2, "default", null, null, emptyList())
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("category", food))
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertArrayEquals(ids.toLongArray().sortedArray(), shadowOf(activity).resultIntent.getLongArrayExtra("selectedIds")!!.sortedArray())
        assertEquals(food, shadowOf(activity).resultIntent.getParcelableExtra<SpendingCategory>("category"))
    }
}
