package jp.cyrinix.code.view

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {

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
