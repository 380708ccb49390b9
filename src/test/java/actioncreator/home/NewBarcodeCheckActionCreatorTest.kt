/*
 * Drives NewBarcodeCheckActionCreator with a recording dispatcher plus a repository and crash
 * reporter made by Proxy. It then checks which result actions each decoded text produces against
 * one target commodity. The repository proxy answers any call with one commodity built from its
 * first argument, so every barcode that is looked up is known.
 */
package actioncreator.home

import analytics.ActionDispatcher
import analytics.CrashReporter
import app.action.Action
import app.action.NewBarcodeCheckResultMatchAction
import app.action.NewBarcodeCheckResultMissMatchAction
import app.repository.BarcodeRepository
import java.lang.reflect.Proxy
import jp.cyrinix.code.model.barcode.BarcodeShowCommodityData
import jp.cyrinix.code.model.barcode.BarcodeShowMasterAndCommoditiesData
import jp.cyrinix.code.model.home.BarcodeCheckCommodityData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NewBarcodeCheckActionCreatorTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aTargetBarcodeMatchesAnotherMismatchesAndTextIsNotLookedUp() {
        val actions = mutableListOf<Action>()
        val dispatcher = object : ActionDispatcher {
            override fun post(action: Action) {
                actions += action
            }
        }
        // The catalogue knows every barcode as "Milk" by "Dairy".
        val repository = Proxy.newProxyInstance(
            BarcodeRepository::class.java.classLoader, arrayOf(BarcodeRepository::class.java),
        ) { _, _, args ->
            BarcodeShowMasterAndCommoditiesData(
                master = null,
                commodities = listOf(BarcodeShowCommodityData(1L, "Milk", "Dairy", args[0] as String)),
            )
        } as BarcodeRepository
        // Every CrashReporter call returns Unit and is otherwise dropped, so a reported failure
        // does not stop the test.
        val crashes = Proxy.newProxyInstance(
            CrashReporter::class.java.classLoader, arrayOf(CrashReporter::class.java),
        ) { _, _, _ -> Unit } as CrashReporter
        val creator = NewBarcodeCheckActionCreator(dispatcher, repository, crashes)
        val targets = listOf(BarcodeCheckCommodityData.LuckyEgg(1L, "Dairy", "Milk", "4901234567894"))

        // Three decodes run in order: the target's barcode, another numeric barcode, and a text
        // that is not a barcode. The main looper is drained only once, after all three.
        creator.onDecodeResult("check", targets, "4901234567894")
        creator.onDecodeResult("check", targets, "4900000000000")
        creator.onDecodeResult("check", targets, "ABC-1")
        ShadowLooper.idleMainLooper()

        // Only one match and one mismatch are expected, so "ABC-1" produces neither. Each label is
        // the target's two texts joined by a full-width space.
        assertEquals(
            listOf(
                NewBarcodeCheckResultMatchAction("Dairy　Milk", "4901234567894"),
                NewBarcodeCheckResultMissMatchAction("Dairy　Milk", "4900000000000"),
            ),
            actions.filter { it is NewBarcodeCheckResultMatchAction || it is NewBarcodeCheckResultMissMatchAction },
        )
        // Six actions in all, of which two are result actions, so the creator posts four others
        // across the three decodes. Any change in that count fails here.
        assertEquals(6, actions.size)
    }
}
