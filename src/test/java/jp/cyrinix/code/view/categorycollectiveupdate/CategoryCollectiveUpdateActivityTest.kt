/*
 * Builds a purchase in registration without the camera. The global menu's entry starts
 * registration, a receipt still is stored through the picture-taken use case, and two barcodes are
 * read and added as lines through the repositories; the screens' results are then handed back in
 * the order registration expects them. It then opens the bulk category update from the detail
 * row's button, selects both lines in its view model, answers the category select with category
 * 11, and checks the ids and category it hands back. Last, it returns that result to registration
 * and waits until both lines carry category 11. Every wait goes through waitFor, which idles the
 * main looper in 20 ms steps for up to 500 rounds.
 */
package jp.cyrinix.code.view.categorycollectiveupdate

import analytics.writeReceiptImage
import app.repository.BarcodeRepository
import app.repository.SpendingCategoryRepository
import android.app.Activity
import android.content.Intent
import android.view.View
import app.categoryupdate.CategoryCollectiveUpdateViewModel
import gartania.PictureTakenUseCaseImpl
import jp.cyrinix.code.R
import app.repository.PurchaseItemRepository
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.view.camera.PreCameraResultParam
import jp.cyrinix.code.view.purchase.LanleDorActivity
import jp.cyrinix.code.view.purchase.LanleDorCallParam
import jp.cyrinix.code.view.purchaseregisterv2.ZalsaNorV2Activity
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3ResultParam
import jp.cyrinix.code.view.touch
import org.robolectric.annotation.Config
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
 * The bulk category update, opened from the bulk button of registration's detail row: it lists the
 * purchase's lines with their categories, the selected ones get the category the category select
 * returns, and registration's lines take it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CategoryCollectiveUpdateActivityTest {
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

    @Test
    fun theSelectedItemsGetTheChosenCategory() {
        ServerApp.start()
        ServerApp.signIn("bulk-" + System.nanoTime())
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        // The spending categories, as home's fetch on start stores them.
        runBlocking { koin.get<SpendingCategoryRepository>().resetCategories() }
        // A new purchase, prepared as the global menu's entry does; its receipt still and two
        // barcode lines stored as the capture and the barcode read do, their results handed back.
        val start = Robolectric.buildActivity(LanleDorActivity::class.java,
            Intent(app, LanleDorActivity::class.java).putExtra("callParam", LanleDorCallParam.FromGlobalMenu)).setup().get()
        // The entry screen forwards to registration asynchronously, and the intent it starts is
        // reused to build registration.
        waitFor { shadowOf(start).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(ZalsaNorV2Activity::class.java,
            Intent(shadowOf(start).nextStartedActivity).setClass(app, ZalsaNorV2Activity::class.java)).setup().visible().get()
        val still = writeReceiptImage(java.io.File.createTempFile("still", ".png"), "")
        runBlocking {
            PictureTakenUseCaseImpl(koin.get(), koin.get(), koin.get())(still.readBytes().toList(), false, 320, 480, false)
            for (barcode in listOf("4900000000011", "4900000000028")) {
                // Each barcode is looked up and its commodities are saved; a line is then added
                // with the first commodity read and the read's category.
                val read = koin.get<BarcodeRepository>().showBarcode(barcode, true)
                koin.get<BarcodeRepository>().saveCommodities(barcode, read.commodities, read.forceSatisfies)
                koin.get<PurchaseItemRepository>().addOrUpdate(PurchaseItem(0, 0, barcode, read.commodities[0], 1, read.category, 260, false))
            }
        }
        // Each result answers the next intent registration started for a result, so the three
        // results must come in this order.
        for (result in listOf(PreCameraResultParam.GartaNia(true, false), LanleBexV3ResultParam.GartaNiaCompleted, PreCameraResultParam.PurchaseBarcodeRead(false))) {
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("resultParam", result))
        }
        // Two items means registration has reloaded both stored lines.
        waitFor { screen.viewModel.state.value?.items?.size == 2 }

        // The detail row's bulk button, named, opens the bulk update.
        waitFor { (screen.findViewById<View>(R.id.bulk_button)?.height ?: 0) > 0 }
        val bulk = screen.findViewById<android.widget.Button>(R.id.bulk_button)!!
        assertEquals(screen.getString(R.string.bulk_category), bulk.text.toString())
        touch(bulk)
        val opened = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CategoryCollectiveUpdateActivity::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(CategoryCollectiveUpdateActivity::class.java, Intent(opened)).setup().get()
        // The view model is taken from the activity's ViewModelStore by type; single fails if
        // there is none or more than one.
        val viewModel = activity.viewModelStore.let { s -> s.keys().mapNotNull { s[it] } }.filterIsInstance<CategoryCollectiveUpdateViewModel>().single()
        waitFor { viewModel.state.value!!.items.size == 2 }
        val rowsToUpdate = viewModel.state.value!!.items
        val before = screen.viewModel.state.value!!.items.map { it.item.category!!.id }
        // Each row's last ancestor is its own category, compared with registration's line
        // categories; both lists are sorted because order is not checked.
        assertEquals(before.sorted(), rowsToUpdate.map { it.categoryAncestors.last().id }.sorted())
        val ids = rowsToUpdate.map { it.item.id }.toSet()
        // Selecting every row enables the category button; idling lets the new state reach the
        // view.
        viewModel.updateSelection(ids)
        ShadowLooper.idleMainLooper()
        val button = activity.findViewById<View>(R.id.categoryButton)!!
        assertTrue(button.isEnabled)

        button.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CategorySelectActivityAlias::class.java.name, started.intent.component!!.className)
        // The bulk update opens the category select with the fromGartaNiaPage flag set.
        assertEquals(true, started.intent.getBooleanExtra("fromGartaNiaPage", false))
        // Category 11 of the default origin, the one named 外食 below.
        val eatingOut = runBlocking { koin.get<SpendingCategoryRepository>().findCategoryByName("default", 11L) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("category", eatingOut))
        ShadowLooper.idleMainLooper()

        // The category result finishes the bulk update at once, returning the selected ids and the
        // category.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertArrayEquals(ids.toLongArray().sortedArray(), shadowOf(activity).resultIntent.getLongArrayExtra("selectedIds")!!.sortedArray())
        assertEquals(eatingOut, shadowOf(activity).resultIntent.getParcelableExtra<SpendingCategory>("category"))

        // Registration takes the result: both lines are now in 外食.
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, shadowOf(activity).resultIntent)
        waitFor { screen.viewModel.state.value!!.items.all { it.item.category?.id == 11L } }
        assertEquals(listOf(11L, 11L), screen.viewModel.state.value!!.items.map { it.item.category?.id })
    }
}
