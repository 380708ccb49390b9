package app.popup2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding2.ChanceRowBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The egg message: shown over the screen, only its continue button goes on, once a second; a tap on the message itself does nothing. */
@RunWith(RobolectricTestRunner::class)
class TamagoMessageHelperTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun onlyContinueGoesOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val binding = ChanceRowBinding.inflate(activity.layoutInflater, null, false)
        activity.setContentView(binding.root)
        val helper = GlobalContext.get().get<TamagoMessageHelper>()
        val answers = mutableListOf<Boolean>()
        helper.setup(activity, binding)
        helper.show(activity) { answers += it }
        assertEquals(View.VISIBLE, binding.root.visibility)

        binding.tamagoMessageContent.performClick()
        binding.tamagoMessageContinueButton.performClick()
        // A second tap within a second is dropped.
        binding.tamagoMessageContinueButton.performClick()
        binding.tamagoMessageFullScreenBackground.performClick()
        assertEquals(listOf(true, false), answers)
    }
}
