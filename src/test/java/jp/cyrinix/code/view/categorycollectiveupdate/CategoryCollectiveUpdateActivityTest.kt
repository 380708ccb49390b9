package jp.cyrinix.code.view.categorycollectiveupdate

import android.app.Activity
import android.content.Intent
import android.view.View
import app.categoryupdate.CategoryCollectiveUpdateViewModel
import jp.cyrinix.code.R
import jp.cyrinix.code.model.purchase.SpendingCategory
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
 * The bulk category update (nothing built opens it: its caller, the purchase registration, is out;
 * opened by its intent): the selected items get the category the category select returns. Its rows
 * stay empty here, as the purchase-item flow joins the spending-category DAO, whose first-commit SQL
 * names a table the database lacks.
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
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CategoryCollectiveUpdateActivity::class.java, Intent(app, CategoryCollectiveUpdateActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val viewModel = activity.viewModelStore.let { s -> s.keys().mapNotNull { s[it] } }.filterIsInstance<CategoryCollectiveUpdateViewModel>().single()
        viewModel.updateSelection(setOf(5L, 6L))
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
        assertArrayEquals(longArrayOf(5L, 6L), shadowOf(activity).resultIntent.getLongArrayExtra("selectedIds")!!.sortedArray())
        assertEquals(food, shadowOf(activity).resultIntent.getParcelableExtra<SpendingCategory>("category"))
    }
}
