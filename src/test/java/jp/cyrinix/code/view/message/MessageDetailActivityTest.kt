/*
 * Walks from a message detail screen to the shipping information form, starting from a message
 * whose body holds a link with id=3002. Clicking the body's one clickable span starts the form's
 * alias with that id as the long extra campaignUserId. The form's title arrives asynchronously
 * from the server, so the test polls the main looper until it appears. After that it fills the
 * address fields one by one, checking that submit enables only with all of them. Last, it checks
 * that back first hides the zip-code overlay and only then finishes the screen.
 */
package jp.cyrinix.code.view.message

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import jp.cyrinix.code.R
import jp.cyrinix.code.view.shippinginformation.InputShippingInformationActivity
import jp.cyrinix.code.view.shippinginformation.InputShippingInformationActivityAlias
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A prize message links to the shipping information screen, which loads the prize from the server and accepts a complete address only. */
@RunWith(RobolectricTestRunner::class)
class MessageDetailActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Runs at most 500 rounds of draining the main looper, sleeping 10 ms between them, so
     * background results can arrive. It returns quietly when time runs out, leaving the failure to
     * the assertion that follows.
     */
    private fun idle(until: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) break
            Thread.sleep(10)
        }
    }

    @Test
    fun shippingLinkOpensTheShippingScreenForThatPrize() {
        ServerApp.start()
        // A fixed account name, unlike the nanoTime-suffixed names used elsewhere.
        ServerApp.signIn("message")
        val app = RuntimeEnvironment.getApplication()
        val message = Intent(app, MessageDetailActivity::class.java)
            .putExtra("id", 1L)
            .putExtra("title", "You won")
            .putExtra("body", "Enter your address: https://contents.example/shipping_informations/index.html?id=3002")
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, message).setup().get()
        val body = detail.findViewById<TextView>(R.id.bodyText)!!
        assertEquals("You won", detail.findViewById<TextView>(R.id.titleText)!!.text.toString())
        val text = body.text as Spanned
        // single() fails if the body has no clickable span or more than one, so the link must be
        // the only one.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(body)

        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(InputShippingInformationActivityAlias::class.java.name, intent.component!!.className)
        // A missing extra reads as the default 0 and fails here; 3002 is the id query value in the
        // link.
        assertEquals(3002L, intent.getLongExtra("campaignUserId", 0))
        // The intent names the alias, so it is pointed at the real activity class before building.
        intent.setClass(app, InputShippingInformationActivity::class.java)
        val shipping = Robolectric.buildActivity(InputShippingInformationActivity::class.java, intent).setup().get()
        val title = shipping.findViewById<TextView>(R.id.textTitle)!!
        // The title stays empty until the prize is loaded from the server.
        idle { title.text.isNotEmpty() }
        assertEquals(app.getString(R.string.shipping_matter_title, "お茶1ケース"), title.text.toString())

        val submit = shipping.findViewById<View>(R.id.buttonSubmit)!!
        shipping.findViewById<TextView>(R.id.editTextSurname)!!.text = "Yamada"
        shipping.findViewById<TextView>(R.id.editTextFirstName)!!.text = "Hanako"
        shipping.findViewById<TextView>(R.id.textZipCode)!!.text = "1000001"
        shipping.findViewById<TextView>(R.id.textPrefecture)!!.text = "東京都"
        shipping.findViewById<TextView>(R.id.textMunicipality)!!.text = "千代田区"
        // Idling lets work posted by the text changes run before the button state is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The street line is still missing.
        assertFalse(submit.isEnabled)
        shipping.findViewById<TextView>(R.id.editTextOtherAddress)!!.text = "1-1"
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(submit.isEnabled)

        val progress = shipping.findViewById<View>(R.id.progress)!!
        // Waits for the loading indicator to hide before touching the form.
        idle { progress.visibility == View.GONE }
        // Back first closes the zip-code overlay that the zip field opens, and only then leaves.
        shipping.findViewById<View>(R.id.textZipCode)!!.performClick()
        val overlay = shipping.findViewById<View>(R.id.hiddenEditTextLayout)!!
        assertEquals(View.VISIBLE, overlay.visibility)
        // The dispatcher hands the press to registered callbacks, and the first press is consumed
        // by hiding the overlay.
        shipping.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, overlay.visibility)
        assertFalse(shipping.isFinishing)
        shipping.onBackPressedDispatcher.onBackPressed()
        assertTrue(shipping.isFinishing)
    }
}
