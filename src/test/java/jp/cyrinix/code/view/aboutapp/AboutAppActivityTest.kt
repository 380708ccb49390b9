package jp.cyrinix.code.view.aboutapp

import android.os.Looper
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.licenses.LicensesActivityAlias
import jp.cyrinix.code.view.nodeWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The about screen opens the licence list and the terms page from its items. */
@RunWith(RobolectricTestRunner::class)
class AboutAppActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun itemsOpenLicencesAndTerms() {
        val activity = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.nodeWithText("Licences")!!.click()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LicensesActivityAlias::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.nodeWithText("Terms of service")!!.click()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://service.example/terms.html", shadowOf(activity).nextStartedActivity.dataString)
    }
}
