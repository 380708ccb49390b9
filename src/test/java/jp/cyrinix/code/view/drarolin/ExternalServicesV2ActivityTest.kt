/*
 * Follows the app from my page into the external services hub on a phone-sized screen, with a
 * local server behind it. Repositories are filled first, then each screen is opened by taking the
 * intent its predecessor started and pointing that intent at the real activity class. The private
 * nextStarted helper polls the main looper for started intents. The test checks those intents and
 * the hub view model's state in order: the partner TV link, the SMS dialog, the authentication
 * screen and, after verification, the d ACCOUNT exchange.
 */
package jp.cyrinix.code.view.drarolin

import android.content.Intent
import android.os.Looper
import app.repository.BadgeCountRepository
import app.repository.ShardRepository
import jp.cyrinix.code.view.mypagev3.MyPageV3Activity
import jp.cyrinix.code.view.mypagev3.MyPageV3CallParam
import jp.cyrinix.code.view.mypagev3.createIntent
import app.repository.AquosRepository
import externalservices.BaseViewModel
import externalservices.Event
import kotlinx.coroutines.runBlocking
import android.view.View
import android.widget.EditText
import jp.cyrinix.code.R
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.pointexchangedpointv2.PointExchangeDPointV2ActivityAlias
import jp.cyrinix.code.view.sms.SmsAuthenticationActivity
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.waitFor
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.Server
import jp.cyrinix.code.view.nodeWithText
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The external services hub, opened from my page: the partner TV opens its link screen; point services ask for SMS authentication first, and open once the phone is verified. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ExternalServicesV2ActivityTest {
    @After
    fun stopApp() {
        // Stops the Koin context that this test's app start set up, so the next test can start its
        // own.
        stopKoin()
    }

    /**
     * Runs up to 100 rounds, idling the main looper and waiting 10 ms between them, and returns
     * the first intent the activity started. Robolectric removes each intent it returns, so later
     * calls see only newer starts. A null after about a second means nothing was opened, which the
     * WAON check relies on.
     */
    private fun nextStarted(activity: ExternalServicesV2Activity): Intent? {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun partnerTvOpensItsLinkScreenAndWaonAsksForSmsAuthentication() {
        ServerApp.start()
        ServerApp.signIn("external")
        // Home's fetch stores the partner-TV link and the balances locally before my page opens.
        runBlocking {
            GlobalContext.get().get<AquosRepository>().registerAquos()
            GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts()
            GlobalContext.get().get<ShardRepository>().clearShards()
        }
        val myPage = Robolectric.buildActivity(
            MyPageV3Activity::class.java,
            createIntent(RuntimeEnvironment.getApplication(), MyPageV3CallParam.Normal),
        ).setup().get()
        myPage.nodeWithText("External services")!!.click()
        // This is read without idling the looper, so the test relies on the click starting the hub
        // at once; otherwise the intent is null and the next line throws.
        val intent = shadowOf(myPage).nextStartedActivity
        assertEquals(ExternalServicesV2ActivityAlias::class.java.name, intent.component!!.className)
        // setClass replaces the alias component with the real class so Robolectric can build the
        // hub; the extras stay as my page set them.
        intent.setClass(RuntimeEnvironment.getApplication(), ExternalServicesV2Activity::class.java)
        val activity = Robolectric.buildActivity(ExternalServicesV2Activity::class.java, intent).setup().get()

        activity.nodeWithText("Partner TV")!!.click()
        assertEquals("jp.cyrinix.code.view.obriro.ObriRoActivityAlias", nextStarted(activity)!!.component!!.className)

        // Not SMS-authenticated: WAON opens nothing but the authentication dialog (its own window).
        activity.nodeWithText("WAON POINT")!!.click()
        assertNull(nextStarted(activity))
        // Koin returns the view model from the activity's store, so this is the same instance the
        // screen renders from.
        val viewModel = activity.getViewModel<BaseViewModel>()
        assertTrue(viewModel.state.value!!.showSmsAuthenticationDialog)
        // The dialog's button is bypassed: the event goes straight to the view model, which must
        // both start authentication and clear the dialog flag checked below.
        viewModel.sendEvent(Event.OnAuthenticationClick)
        val toSms = nextStarted(activity)!!
        assertEquals("jp.cyrinix.code.view.sms.SmsAuthenticationActivityAlias", toSms.component!!.className)
        assertFalse(viewModel.state.value!!.showSmsAuthenticationDialog)

        // Verified by SMS there, the stored profile follows, and d ACCOUNT opens its exchange.
        val sms = Robolectric.buildActivity(SmsAuthenticationActivity::class.java, toSms.setClass(activity, SmsAuthenticationActivity::class.java)).setup().get()
        val input = sms.findViewById<EditText>(R.id.code_input)!!
        // Waits until the latest dialog's positive button is on screen, then touches it; it is
        // called after each submit to confirm that dialog.
        fun ok() = touch(waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(android.R.id.button1)?.takeIf { it.isShown } })
        // "080" plus the last eight digits of nanoTime, zero-padded, gives each run its own
        // 11-digit number; for example, 12345 becomes "08000012345".
        val phone = "080" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        input.setText(phone)
        touch(sms.findViewById(R.id.submit_button)!!)
        ok()
        // Waits until the server holds a code for this phone and the input has been cleared by the
        // first submit, then types that code for the second submit.
        waitFor { Server.smsCode(phone)?.takeIf { input.text.isEmpty() } }.let { input.setText(it) }
        touch(sms.findViewById(R.id.submit_button)!!)
        ok()
        // The screen finishes only after the code is accepted and confirmed.
        assertTrue(sms.isFinishing)
        // takeIf turns false into null, so the wait goes on until the hub's state reports the
        // verified profile.
        waitFor { viewModel.state.value!!.isSmsAuthenticated.takeIf { it } }
        activity.touch(activity.nodeWithText(activity.getString(R.string.external_services_d_account))!!)
        // Once verified, d ACCOUNT starts its exchange screen directly, with no dialog in between.
        assertEquals(PointExchangeDPointV2ActivityAlias::class.java.name, nextStarted(activity)!!.component!!.className)
    }
}
