package jp.cyrinix.code.view

import android.app.Activity
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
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
    fun firstLaunchLoggedOutShowsWelcomeThenSignUpChoice() {
        val app = RuntimeEnvironment.getApplication()
        val launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val startup = Robolectric.buildActivity(StartupActivity::class.java, launch).setup().get()

        val welcome = nextStarted(startup)
        assertEquals("jp.cyrinix.code.view.tutorial.NewWelcomeActivityAlias", welcome.component?.className)

        shadowOf(startup).receiveResult(welcome, Activity.RESULT_OK, null)
        assertEquals("jp.cyrinix.code.view.login.ChooseSignUpActivity", nextStarted(startup).component?.className)
    }

    /** The start reads its stores off the main thread, so the next screen comes a little later. */
    private fun nextStarted(activity: Activity): Intent {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivityForResult?.let { return it.intent }
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        error("no screen was opened")
    }
}
