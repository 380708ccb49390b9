/*
 * Opens the image viewer through its launch contract with two image URLs and page 1, checks the
 * pager and its page indicator, then presses back and reads the result through the same contract.
 * getActivityInfo on the intent's component checks that the component is an alias whose
 * targetActivity is SybeTraActivity, because Robolectric is then handed the real class directly.
 */
package jp.cyrinix.code.view.sybetra

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.sybetra.createSybeTraContract
import jp.cyrinix.code.R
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

@RunWith(RobolectricTestRunner::class)
class SybeTraActivityTest {

    /**
     * Stops the global Koin context after the test.
     */
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun questImagesOpenAtTheGivenPageWithOneIndicatorEachAndBackReturnsOk() {
        val context = RuntimeEnvironment.getApplication()
        val contract = createSybeTraContract()
        val intent = contract.createIntent(context, SybeTraCallParam(listOf("https://img/1.png", "https://img/2.png"), 1))
        // The alias the quest detail screen starts resolves to this screen.
        val alias = context.packageManager.getActivityInfo(intent.component!!, PackageManager.MATCH_ALL)
        assertEquals(SybeTraActivity::class.java.name, alias.targetActivity)

        val screen = Robolectric.buildActivity(SybeTraActivity::class.java, intent).setup().get()
        val pager = screen.findViewById<ViewPager2>(R.id.viewPager)!!
        // Index 1 is the second of the two images, as passed in the call param.
        assertEquals(1, pager.currentItem)
        val dots = screen.findViewById<android.view.ViewGroup>(R.id.tabLayout)!!
        // There is one indicator child per image, so two, and the second is selected to match the
        // current page.
        assertEquals(2, dots.childCount)
        assertEquals(View.VISIBLE, dots.visibility)
        assertTrue(dots.getChildAt(1).isSelected)

        // Back goes through the dispatcher and must finish the screen with RESULT_OK and a result
        // that parses to the contract's result object.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(SybeTraResultParam, contract.parseResult(result.resultCode, result.resultIntent))
    }
}
