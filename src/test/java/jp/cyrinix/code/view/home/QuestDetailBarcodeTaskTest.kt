/*
 * Loads quest 4001 into the quest repository, opens its detail and touches the barcode check task.
 * The pre-camera screen must then receive the quest's commodity as barcode check data. The barcode
 * check screen is opened from that intent, and any dialog showing at once is cancelled. Scan
 * results are then dispatched directly through the ActionDispatcher, and each must bring up its
 * match or mismatch message. The StillCamera shadow is installed for every camera the screens
 * open.
 */
package jp.cyrinix.code.view.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.ActionDispatcher
import app.action2.ScanResultAction
import app.quest.detail.QuestDetailBarcodeCheckTaskItem
import app.repository.QuestRepository
import kotlinx.coroutines.runBlocking
import jp.cyrinix.code.R
import jp.cyrinix.code.model.home.BarcodeCheckCommodityData
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.nodeWithDescription
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.waitFor
import jp.cyrinix.code.view.receiptcapturev3.StillCamera
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import recycler.ItemAdapter

/** Quest detail's barcode task opens the barcode check through the capture dispatcher. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StillCamera::class], qualifiers = "w360dp-h800dp")
class QuestDetailBarcodeTaskTest {
    @After
    fun stopApp() {
        // Koin is stopped after each test so the next one starts a fresh context.
        stopKoin()
    }

    @Test
    fun theBarcodeTaskChecksAReadBarcodeAgainstTheQuestsCommodity() {
        signInWithCamera("quest-barcode")
        // The quest as home's load leaves it in the app's store.
        runBlocking { GlobalContext.get().get<QuestRepository>().run { clearQuests(); fetchQuest(4001L) } }
        val detail = Robolectric.buildActivity(NewQuestDetailActivity::class.java, Intent().putExtra("questId", 4001L)).setup().visible().get()
        // Past the loading row, which shows alone while the quest loads.
        val list = waitFor { detail.findViewById<RecyclerView>(R.id.itemList)?.takeIf { it.adapter!!.itemCount > 1 } }
        val rows = list.adapter as ItemAdapter<*>
        // This is the position of the barcode check task row; first() fails if the quest has none.
        val row = (0 until rows.itemCount).first { rows.getItem(it) is QuestDetailBarcodeCheckTaskItem }
        list.scrollToPosition(row)
        // The row must be bound before its node can be found by description.
        waitFor { list.findViewHolderForAdapterPosition(row) }
        detail.touch(detail.nodeWithDescription(detail.getString(R.string.barcode_check))!!)

        // The pre-camera screen starts asynchronously and for a result, so it is awaited.
        val toPre = waitFor { shadowOf(detail).nextStartedActivityForResult }.intent
        // The expected data holds commodity 1003, its client, its name and the barcode the loop
        // below treats as a match.
        val quest = BarcodeCheckCommodityData.Quest(1003L, "あおば飲料", "すっきり緑茶 500ml", "4900000000035")
        assertEquals(PreCameraCallParam.ToBarcodeCheckFromQuestDetail(listOf(quest), ""),
            toPre.getParcelableExtra<PreCameraCallParam>("callParam"))
        val check = openBarcodeCheck(toPre)
        // Any dialog showing when the check opens is cancelled so it does not cover the result
        // message.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.cancel()

        val message = check.findViewById<TextView>(R.id.result_message)!!
        // The quest's barcode is a match; another the stand-in knows is not the quest's commodity.
        for ((barcode, shown) in listOf("4900000000035" to R.string.barcode_match, "4900000000042" to R.string.barcode_miss_match)) {
            // The read barcode is dispatched directly, in place of a camera decode.
            GlobalContext.get().get<ActionDispatcher>().dispatch(ScanResultAction(barcode))
            // Both barcodes run on the same screen, so the second round must replace the first's
            // message with its own string.
            waitFor { message.takeIf { it.visibility == View.VISIBLE && it.text.toString() == check.getString(shown) } }
        }
    }
}
