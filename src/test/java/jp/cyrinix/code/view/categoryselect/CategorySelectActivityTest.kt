package jp.cyrinix.code.view.categoryselect

import org.koin.core.context.GlobalContext
import kotlinx.coroutines.runBlocking
import app.repository.SpendingCategoryRepository
import android.app.Activity
import android.content.Intent
import app.categoryselect.CategorySelectViewModel
import jp.cyrinix.code.model.purchase.SpendingCategory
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
import java.util.concurrent.TimeUnit

/**
 * The category select, opened with the intent the subscription edit's expense-category row
 * launches: it lists the spending categories, and a chosen one (level 2, no level-3 choice asked)
 * comes back as the result.
 */
@RunWith(RobolectricTestRunner::class)
class CategorySelectActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aChosenCategoryIsReturned() {
        ServerApp.start()
        ServerApp.signIn("p08j-catsel-" + System.nanoTime())
        // The spending categories, as home's fetch on start stores them.
        runBlocking { GlobalContext.get().get<SpendingCategoryRepository>().resetCategories() }
        val app = RuntimeEnvironment.getApplication()
        val intent = CategorySelectActivityAlias.createIntent(app, false, isFromGartaNiaPage = false)
        assertEquals(CategorySelectActivityAlias::class.java.name, intent.component!!.className)
        val select = Robolectric.buildActivity(CategorySelectActivity::class.java, Intent(intent).setClass(app, CategorySelectActivity::class.java)).setup().get()
        val viewModel = select.viewModelStore.let { s -> s.keys().mapNotNull { s[it] } }.filterIsInstance<CategorySelectViewModel>().single()
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (viewModel.state.value!!.categories.isNotEmpty()) break
            Thread.sleep(10)
        }
        val food = viewModel.state.value!!.categories.first { it.name == "食費" }
        assertEquals(listOf("食料品", "外食", "飲料", "お菓子", "未分類"), food.children.map { it.name })

        // What a tapped child row does (onCategorySelected with the intent's flags).
        val eatingOut = food.children.first { it.name == "外食" }
        viewModel.handleHistoryAndLv2Category(eatingOut, needsSelectLv3Category = false, forSortAdjustment = false)
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (select.isFinishing) break
        }
        assertTrue(select.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        assertEquals(eatingOut, shadowOf(select).resultIntent.getParcelableExtra<SpendingCategory>("category"))
    }
}
