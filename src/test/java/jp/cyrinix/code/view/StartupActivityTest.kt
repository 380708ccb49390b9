package jp.cyrinix.code.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.view.home.NewHomeCallParam
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {

    // The application starts Koin for every test; each test ends it again.
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun firstLaunchShowsWelcomeThenSignUpChoiceAndSignedInDeepLinkOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServerApp.start()
        val launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(StartupActivity::class.java, launch).setup()

        val welcome = nextStarted(controller.get())
        assertEquals("jp.cyrinix.code.view.tutorial.NewWelcomeActivityAlias", welcome.component?.className)

        // Turning the device while the welcome screen shows rebuilds the start under it, which
        // then gets the welcome's result.
        val requestCode = shadowOf(controller.get()).nextStartedActivityForResult.requestCode
        val startup = controller.recreate().get()
        startup.activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, null)
        assertEquals("jp.cyrinix.code.view.login.ChooseSignUpActivity", nextStarted(startup).component?.className)

        // Once signed in (on the stand-in, so the load before home succeeds), a deep link opens
        // home with the parsed link.
        ServerApp.signIn("link")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://any.example/?type=quest_detail&quest_id=5"))
            .setClassName(app, StartupActivity::class.java.name)
        val again = Robolectric.buildActivity(StartupActivity::class.java, link).setup().get()

        val home = nextStarted(again)
        assertEquals("jp.cyrinix.code.view.home.NewHomeActivityAlias", home.component?.className)
        assertEquals(
            NewHomeCallParam.ViaDeepLink(DeepLink.QuestDetail(5L)),
            home.getParcelableExtra<NewHomeCallParam>("callParam"),
        )
    }
}
