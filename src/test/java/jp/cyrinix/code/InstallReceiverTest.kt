/*
 * Checks that the manifest routes an install-referrer broadcast sent to the app's own package to
 * exactly one receiver, of class InstallReceiver. The intent is then handed to that receiver
 * directly, and the test passes as long as onReceive does not throw.
 */
package jp.cyrinix.code

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallReceiverTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun installReferrerBroadcastReachesTheAppsReceiver() {
        val app = RuntimeEnvironment.getApplication()
        val referrer = Intent("com.android.vending.INSTALL_REFERRER")
            .setPackage(app.packageName)
            .putExtra("referrer", "utm_source=test")

        // The receivers are resolved from the manifest's intent filters, so a missing or duplicate
        // registration changes this list.
        val receivers = shadowOf(app).getReceiversForIntent(referrer)
        assertEquals(listOf(InstallReceiver::class.java), receivers.map { it.javaClass })

        // Handing the referrer on to the attribution SDK must not fail.
        receivers.single().onReceive(app, referrer)
    }
}
