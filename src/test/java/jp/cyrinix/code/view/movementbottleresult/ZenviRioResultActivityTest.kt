/*
 * Checks the tutorial branch of the bottle result screen. The intent is built by
 * zenviRioResultContract from ZenviRioResultCallParam.Tutorial(3, 40), and the Compose texts show
 * the 3 shards and the 40 percent rate. After OK is clicked, the same contract parses the
 * activity's result into TutorialResultComplete, which checks that the intent and result keys
 * agree from both sides.
 */
package jp.cyrinix.code.view.movementbottleresult

import android.app.Activity
import android.os.Looper
import app.ui.movementbottleresult.zenviRioResultContract
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.nodeWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The tutorial's reward: the result screen shows the shards and the rate, and its button hands the tutorial result back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ZenviRioResultActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun tutorialRewardShowsShardsAndRateAndReturnsTutorialResult() {
        // Tutorial(3, 40) supplies the shard count and percentage that appear in the two texts
        // asserted below.
        val intent = zenviRioResultContract()
            .createIntent(RuntimeEnvironment.getApplication(), ZenviRioResultCallParam.Tutorial(3, 40))
        val screen = Robolectric.buildActivity(ZenviRioResultActivity::class.java, intent).setup().get()
        assertNotNull(screen.nodeWithText("Shards received: 3"))
        assertNotNull(screen.nodeWithText("From now on, 40% of your steps fill the bottle."))
        screen.nodeWithText("OK")!!.click()
        // Idling runs work the click posted, so the result is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Parsing with the contract, rather than reading extras, checks the result in the same
        // form callers receive it.
        assertEquals(
            ZenviRioResultParam.TutorialResultComplete,
            zenviRioResultContract().parseResult(result.resultCode, result.resultIntent),
        )
    }
}
