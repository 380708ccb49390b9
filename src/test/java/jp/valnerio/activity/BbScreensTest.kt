/*
 * Drives the SDK's terms-of-use and rich-push activities under Robolectric, recording SDK notices
 * through a delegate set on the BbManager singleton. The terms flow resets the stored agreement
 * timestamp, asks BbManager to confirm terms from a host activity, takes the intent the host
 * started, builds the terms activity from it and feeds load results to its WebView client by hand.
 * A load error swaps in the bundled error page and hides the agree button until retry reloads and
 * the page finishes; agreeing finishes the screen, reports BB_TERMS_AGREED and stores a timestamp,
 * after which a second confirm reports agreement again without starting the screen. A failed image
 * leaves the page as it is, and the rich-push screen shows reload on error and hands external
 * links to another activity.
 */
package jp.valnerio.activity

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import app.res.ids.AppConfig
import dao.BbSettingsDao
import errors.BbErrorCode
import jp.cyrinix.code.R
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.GroupInfo
import jp.valnerio.entities.coordination.UserGroupInfo
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.IBbManager
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.Server

/** The SDK's terms of use (opened by BbManager.confirmTermsOfUse) and rich-push screens. */
@RunWith(RobolectricTestRunner::class)
class BbScreensTest {
    /**
     * Each Robolectric test gets its own Application, and BbManager.getInstance is given this one.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled only by the delegate that listen() installs.
     */
    private val notices = mutableListOf<BbErrorCode>()

    @After
    fun stopApp() {
        // BbManager is reached through getInstance, so its delegate is cleared here to keep this
        // test's listener from being called after the test ends.
        BbManager.getInstance(app).delegate = null
        stopKoin()
    }

    /**
     * Only the notification callback records anything; the beacon and location callbacks are left
     * empty.
     */
    private fun listen() {
        BbManager.getInstance(app).delegate = object : IBbManager {
            override fun didBeaconFound(beaconId: Long, batteryLevel: Int, groupsList: List<GroupInfo>, userGroupsList: List<UserGroupInfo>, contentsList: List<ContentInfo>, extrasMap: Map<String, String>) {}
            override fun didBeaconExit(beaconId: Long, groupsList: List<GroupInfo>, userGroupsList: List<UserGroupInfo>, contentsList: List<ContentInfo>) {}
            override fun didUpdateLocations(location: Location) {}
            override fun notification(errorCode: BbErrorCode, errorMessage: String) { notices += errorCode }
        }
    }

    @Test
    fun termsAreShownFromTheServerAndAgreeingIsStored() {
        ServerApp.start()
        listen()
        // A zero timestamp makes the terms unagreed, so the confirm call below opens the terms
        // screen.
        BbSettingsDao.getInstance().updateBbSettings(agreementTimeStamp = 0L)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BbManager.getInstance(app).confirmTermsOfUse(true, host, "Scroll down", false, false)
        ShadowLooper.idleMainLooper()
        // nextStartedActivity removes and returns the oldest intent the host started, so the later
        // null check sees only what the second confirm starts.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BbTermsActivity::class.java.name, intent.component!!.className)

        val terms = Robolectric.buildActivity(BbTermsActivity::class.java, intent).setup().get()
        val webView = terms.findViewById<WebView>(R.id.bb_terms_web_view)
        assertEquals(Server.url().trimEnd('/') + "/sdk/terms?key=" + AppConfig.API_KEY, shadowOf(webView).lastLoadedUrl)
        val agree = terms.findViewById<Button>(R.id.bb_terms_agree_btn)
        // A failed load shows the bundled error page and only the retry button.
        shadowOf(webView).webViewClient.onReceivedError(webView, 0, null, null)
        // The error passed above concerns the page load itself, so the bundled error page replaces
        // the terms page.
        assertEquals("file:///android_asset/bb_error.html", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.GONE, agree.visibility)
        terms.findViewById<Button>(R.id.bb_terms_retry_btn).performClick()
        // Robolectric's WebView loads nothing, so the page finish is reported by hand with the URL
        // that retry loaded, which is what shows the agree button again.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, agree.visibility)
        assertEquals(View.GONE, terms.findViewById<Button>(R.id.bb_terms_not_agree_btn).visibility)

        agree.performClick()
        assertTrue(terms.isFinishing)
        assertEquals(listOf(BbErrorCode.BB_TERMS_AGREED), notices)
        // The stored timestamp may be written after the click returns, so it is polled for up to
        // 200 rounds of 10 ms, about two seconds.
        for (i in 0 until 200) if (BbSettingsDao.getInstance().getBbSettings().agreementTimeStamp > 0) break else Thread.sleep(10)
        assertTrue(BbSettingsDao.getInstance().getBbSettings().agreementTimeStamp > 0)

        // Once agreed, the screen is skipped when the caller allows it.
        BbManager.getInstance(app).confirmTermsOfUse(true, host, "", false, false)
        ShadowLooper.idleMainLooper()
        // With a stored agreement the second confirm starts no activity at all.
        assertNull(shadowOf(host).nextStartedActivity)
        // Skipping the screen still sends a BB_TERMS_AGREED notice, giving two in all.
        assertEquals(listOf(BbErrorCode.BB_TERMS_AGREED, BbErrorCode.BB_TERMS_AGREED), notices)
    }

    @Test
    fun anImageOfTheTermsThatFailsLeavesThemToAgreeTo() {
        ServerApp.start()
        // No delegate is set in this test, so no notices are checked.
        BbSettingsDao.getInstance().updateBbSettings(agreementTimeStamp = 0L)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BbManager.getInstance(app).confirmTermsOfUse(true, host, "", false, false)
        ShadowLooper.idleMainLooper()
        val terms = Robolectric.buildActivity(BbTermsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val webView = terms.findViewById<WebView>(R.id.bb_terms_web_view)
        val termsUrl = shadowOf(webView).lastLoadedUrl
        // The terms page is first reported as finished, so the agree button's visibility below is
        // checked after a normal load.
        shadowOf(webView).webViewClient.onPageFinished(webView, termsUrl)

        // One image of the page fails to load; the page and its agree button stay.
        val image = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(Server.url().trimEnd('/') + "/sdk/logo.png")
            // A request that is not for the main frame is what marks this error as one for part of
            // the page.
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // This overload takes the failed request, unlike the error-code form used in the first
        // test.
        shadowOf(webView).webViewClient.onReceivedError(webView, image, null)
        // The loaded URL is unchanged, so no error page was swapped in.
        assertEquals(termsUrl, shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, terms.findViewById<Button>(R.id.bb_terms_agree_btn).visibility)
    }

    @Test
    fun richPushLoadsItsPageAndHandsExternalLinksOn() {
        val url = "https://example.com/rich/1"
        val intent = Intent(app, BbRichPushActivity::class.java)
            .putExtra(BbRichPushActivity.Companion.IntentKey.CONTENT_RICH_URL.key, url)
        // Only the page URL is given; the screen loads it as soon as it is set up.
        val screen = Robolectric.buildActivity(BbRichPushActivity::class.java, intent).setup().get()
        val webView = screen.findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        shadowOf(webView).webViewClient.onReceivedError(webView, 0, null, null)
        assertEquals(View.VISIBLE, screen.findViewById<Button>(R.id.reload_button).visibility)
        assertEquals(View.GONE, screen.findViewById<Button>(R.id.close_button).visibility)

        // A link without the external_link flag returns false, so the WebView follows it inside
        // the screen.
        assertTrue(!shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://example.com/rich/2"))
        // With external_link=true the client takes over the link, starts an activity with that URL
        // as its data and finishes the screen.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://shop.example/?external_link=true"))
        assertEquals("https://shop.example/?external_link=true", shadowOf(screen).nextStartedActivity.dataString)
        assertTrue(screen.isFinishing)
    }
}
