/*
 * Checks that PurchaseImageActivity loads the image of the purchase held by PurchaseRepository. It
 * also checks that choosing delete from the menu clears that image and closes the screen. Each
 * wait idles the main looper in rounds of up to 500, sleeping 10 ms between them, until a view or
 * finish state appears.
 */
package jp.cyrinix.code.view.purchaseimage

import android.os.Looper
import android.view.View
import app.repository.PurchaseRepository
import jp.cyrinix.code.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The image attached to the purchase being registered: shown, and deleted from the menu's choices. */
@RunWith(RobolectricTestRunner::class)
class PurchaseImageActivityTest {
    /**
     * Stops Koin after the test so the next one's application startup can start it again.
     */
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun showsThePurchaseImageAndDeletingItClearsThePurchaseAndCloses() {
        val purchases = GlobalContext.get().get<PurchaseRepository>()
        runBlocking { purchases.deletePurchase(purchases.get().copy(purchaseImage = "file:///purchase_1.jpg")) }

        // visible() attaches the window, so the progress bar's visibility reflects the finished
        // load.
        val screen = Robolectric.buildActivity(PurchaseImageActivity::class.java).setup().visible().get()
        val progress = screen.findViewById<View>(R.id.progress_bar)!!
        // Loading finishes off the main thread; the loop idles the looper until the progress bar
        // is GONE.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (progress.visibility == View.GONE) break
            Thread.sleep(10)
        }
        assertEquals(View.GONE, progress.visibility)

        // onOptionsItemSelected returns true only when the activity handled the item. Handling it
        // opens the list of choices that onItemSelected answers.
        assertTrue(screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_image)))
        // The third choice deletes the image.
        screen.onItemSelected(1, 2)
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.isFinishing) break
            Thread.sleep(10)
        }
        assertTrue(screen.isFinishing)
        // Reads the repository again after the screen finishes, confirming that the delete reached
        // storage and not only the view.
        assertNull(runBlocking { purchases.get().purchaseImage })
    }
}
