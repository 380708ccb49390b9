/*
 * Exercises the item edit screen on a single line that each test inserts into
 * PurchaseItemRepository under a freshly signed-in user. A test opens the screen with that line's
 * id, drives touches, dialogs and the calculator fragment, and then reads the line back from the
 * repository. That read shows whether a save happened: the price becomes 480 when saved and stays
 * 300 when closed unchanged. waitFor advances the main looper's clock in 20 ms steps, so that
 * delayed posts such as fragment transactions and guide animations get to run.
 */
package jp.cyrinix.code.view.purchaseitem

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.repository.PurchaseItemRepository
import jp.cyrinix.code.R
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.view.touch
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Item edit: a line of the purchase being registered gets the price typed on the calculator. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class PurchaseItemActivityTest {
    /**
     * Runs after every test so the Koin container does not leak into the next test's startup.
     */
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * idleMainLooper with a duration also moves the scheduler clock, which plain idle() would not.
     * Up to 500 rounds are made and a timeout returns silently.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(10)
        }
    }

    /**
     * Both fields are set by openAdjustmentLine and read afterwards by the assertions on the
     * stored line.
     */
    private lateinit var items: PurchaseItemRepository
    private var id = 0L

    /** Opens the item edit on an adjustment line (no commodity, no category) of 300 yen of the purchase being registered. */
    private fun openAdjustmentLine(): PurchaseItemActivity {
        ServerApp.start()
        // nanoTime gives each test its own user, so no test sees a line inserted by another.
        ServerApp.signIn("item-edit-" + System.nanoTime())
        items = GlobalContext.get().get<PurchaseItemRepository>()
        runBlocking { items.addOrUpdate(PurchaseItem(0L, 0L, null, null, 1, null, 300, true)) }
        // The line is fetched back to learn the id the repository stored it under, because the
        // screen is opened by that id.
        id = runBlocking { items.getFirstItem() }!!.id
        val intent = Intent(RuntimeEnvironment.getApplication(), PurchaseItemActivity::class.java).putExtra("id", id)
        return Robolectric.buildActivity(PurchaseItemActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun calculatorPriceIsSavedToTheLine() {
        val activity = openAdjustmentLine()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Rows are bound asynchronously, so the test waits until position 1, the price row, has a
        // view holder.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }

        // The price row opens the calculator on 300; three backspaces, 4, 8, 0 and "=" close it on 480.
        touch(list.findViewHolderForAdapterPosition(1)!!.itemView)
        waitFor { activity.supportFragmentManager.findFragmentByTag("CalculatorFragment")?.view != null }
        // Runs a further second of posted work after the fragment's view exists, before any key is
        // touched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        for (key in listOf(R.id.purchase_frame16, R.id.purchase_frame16, R.id.purchase_frame16, R.id.purchase_frame4, R.id.purchase_frame8, R.id.purchase_frame10, R.id.purchase_frame17)) {
            touch(activity.findViewById<View>(key)!!)
        }
        // The calculator removes itself after "="; its absence means the 480 has been handed back
        // to the screen.
        waitFor { activity.supportFragmentManager.findFragmentByTag("CalculatorFragment") == null }

        // Saving an adjustment line asks to confirm the purchase's new total first.
        activity.findViewById<View>(R.id.panel_container)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        touch(ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button)!!)
        waitFor { activity.isFinishing }

        // RESULT_OK together with the stored 480 shows that the confirmed save reached the
        // repository.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(480, runBlocking { items.getItemById(id) }!!.price)
    }

    @Test
    fun backFirstClosesTheGuideThenAnUnchangedLineClosesWithoutResult() {
        val activity = openAdjustmentLine()
        val guide = activity.findViewById<View>(R.id.header_panel)!!
        waitFor { guide.visibility == View.VISIBLE }
        // The first back is consumed by the guide panel, which the next lines check: the guide
        // hides while the activity stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { guide.visibility == View.GONE }
        assertEquals(false, activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.isFinishing }

        assertEquals(true, activity.isFinishing)
        // An unchanged line closes with RESULT_CANCELED and the stored price stays at its seeded
        // 300.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(300, runBlocking { items.getItemById(id) }!!.price)
    }

    @Test
    fun theGuidesCloseHidesItForGood() {
        val activity = openAdjustmentLine()
        val guide = activity.findViewById<View>(R.id.header_panel)!!
        waitFor { guide.visibility == View.VISIBLE }
        // header_frame_end is the guide's close control.
        touch(activity.findViewById<View>(R.id.header_frame_end)!!)
        waitFor { guide.visibility == View.GONE }

        assertEquals(View.GONE, guide.visibility)
        // After the guide is closed, the repository no longer reports an edit in progress.
        assertEquals(false, items.isEditing())
    }
}
