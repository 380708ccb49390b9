/*
 * Opens the settings screen, flips the sound switch and picks a mode for each of the two cameras.
 * It then checks that CodePreferenceManager from Koin's global context holds the new values, and
 * that a second instance of the screen shows them checked. No save step runs between the clicks
 * and the checks, so each click must store its value itself.
 */
package jp.cyrinix.code.view.config

import android.widget.CompoundButton
import app.preference.CodePreferenceManager
import jp.cyrinix.code.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun togglesAreSavedAndShownAgainOnTheNextVisit() {
        val settings = GlobalContext.get().get<CodePreferenceManager>()
        // The stored sound value is read first because the click toggles it, whichever value it
        // held.
        val sound = settings.isSoundEnabled()
        Robolectric.buildActivity(ConfigActivity::class.java).setup().get().apply {
            // Each radio group says which camera it sets: the receipt camera (still) and the barcode camera.
            listOf(R.id.stillCameraModeOne, R.id.stillCameraModeTwo).forEach { assertTrue(findViewById<CompoundButton>(it)!!.text.startsWith("レシートカメラ")) }
            listOf(R.id.scannerModeOne, R.id.scannerModeTwo).forEach { assertTrue(findViewById<CompoundButton>(it)!!.text.startsWith("バーコードカメラ")) }
            findViewById<CompoundButton>(R.id.soundSwitch)!!.performClick()
            findViewById<CompoundButton>(R.id.stillCameraModeTwo)!!.performClick()
            findViewById<CompoundButton>(R.id.scannerModeOne)!!.performClick()
        }
        assertEquals(!sound, settings.isSoundEnabled())
        // Mode Two of the receipt camera is stored as 2, and mode One of the barcode camera as 1.
        assertEquals(2, settings.getStillCameraControlVersion())
        assertEquals(1, settings.getBarcodeCameraControlVersion())

        val again = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()
        assertEquals(!sound, again.findViewById<CompoundButton>(R.id.soundSwitch)!!.isChecked)
        assertEquals(true, again.findViewById<CompoundButton>(R.id.stillCameraModeTwo)!!.isChecked)
    }
}
