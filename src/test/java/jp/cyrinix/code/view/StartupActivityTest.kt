package jp.cyrinix.code.view

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {

    // The application starts Koin for every test; each test ends it again.
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun loggedOutLaunchOpensSignUpChoice() {
        val app = RuntimeEnvironment.getApplication()
        val launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(StartupActivity::class.java, launch).setup()
        ShadowLooper.idleMainLooper()

        val next = shadowOf(app).nextStartedActivity
        assertEquals("jp.cyrinix.code.view.login.ChooseSignUpActivity", next.component?.className)
    }
}
