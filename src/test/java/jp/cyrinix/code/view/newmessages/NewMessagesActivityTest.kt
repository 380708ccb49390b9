/*
 * Opens the inbox the same way my page does, then checks two things: the welcome message appears
 * on the for-you tab, and tapping it starts the message detail. The inbox loads asynchronously, so
 * the test polls the main looper until a TextView with the message's title exists. It then reads
 * the detail intent that the click recorded.
 */
package jp.cyrinix.code.view.newmessages

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.cyrinix.code.R
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.message.MessageDetailActivityAlias
import jp.cyrinix.code.view.mypagev3.MyPageV3Activity
import jp.cyrinix.code.view.mypagev3.MyPageV3CallParam
import jp.cyrinix.code.view.mypagev3.createIntent
import jp.cyrinix.code.view.nodeWithText
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The inbox, opened from my page, lists the server's messages on its for-you tab; a tap opens the message detail. */
@RunWith(RobolectricTestRunner::class)
class NewMessagesActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * A depth-first search for the first TextView whose whole text equals text; it returns null
     * when no such view exists under view.
     */
    private fun find(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        // The first match found in any child ends the search at once.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun forYouTabListsTheWelcomeMessageAndOpensIt() {
        ServerApp.start()
        ServerApp.signIn("inbox")
        val app = RuntimeEnvironment.getApplication()
        val myPage = Robolectric.buildActivity(
            MyPageV3Activity::class.java,
            createIntent(app, MyPageV3CallParam.Normal),
        ).setup().get()
        myPage.nodeWithText(app.getString(R.string.mypage_item_message))!!.click()
        // Robolectric records started activities instead of launching them, so the inbox intent is
        // taken from my page's shadow.
        val intent = shadowOf(myPage).nextStartedActivity
        assertEquals(NewMessagesActivityAlias::class.java.name, intent.component!!.className)
        // buildActivity needs the concrete class behind the alias; setClass swaps the component
        // and keeps the extras.
        intent.setClass(app, NewMessagesActivity::class.java)
        // visible() attaches the window, so the list's rows get laid out and can be found.
        val inbox = Robolectric.buildActivity(NewMessagesActivity::class.java, intent).setup().visible().get()

        val root = inbox.findViewById<View>(android.R.id.content)!!
        var row: TextView? = null
        // Up to 500 rounds of idling with 10 ms sleeps, about 5 s in all, give the load time to
        // finish; row stays null if it never does.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            row = find(root, "ようこそ")
            if (row != null) break
            Thread.sleep(10)
        }
        assertNotNull(row)
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = shadowOf(inbox).nextStartedActivity
        assertEquals(MessageDetailActivityAlias::class.java.name, detail.component!!.className)
        assertEquals("ようこそ", detail.getStringExtra("title"))
        // The detail's toolbar title is the for-you tab's message title from the resources.
        assertEquals(app.getString(R.string.messages_for_you_message_title), detail.getStringExtra("toolbarTitle"))
    }
}
