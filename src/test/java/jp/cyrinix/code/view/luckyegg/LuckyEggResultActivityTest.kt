/*
 * Robolectric test of the lucky egg flow from home's campaign tab to the result screen. The test
 * credits points, enters campaign 3001 through CampaignRepository and opens home through a deep
 * link to the pending campaign list. It taps the visible action button, checks both tab badges,
 * and inspects the intent started for the result screen. Finally it builds that screen, smashes
 * the egg and checks the win title and the "smash the next egg" result. Each wait goes through the
 * private waitFor, which advances the given activity's looper clock.
 */
package jp.cyrinix.code.view.luckyegg

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.listitem2.createHomeIntent
import app.repository.CampaignRepository
import jp.cyrinix.code.R
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.view.home.HomeTabFragment
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.home.NewHomeCallParam
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.Earned
import java.time.Duration

/**
 * The lucky egg from home: a campaign the user entered, whose results are out, is smashed from
 * home's campaign tab and the result screen opens with its results; a held press smashes every
 * egg, the wins are counted, and "smash the next egg" asks home for another.
 */
@RunWith(RobolectricTestRunner::class)
class LuckyEggResultActivityTest {
    @Before
    fun setUp() {
        // A SynchronousExecutor makes the app's WorkManager jobs run at once during the test.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Runs up to 500 rounds of advancing the activity's looper by 20 ms of clock time, calling
     * find and sleeping 10 ms. It returns the first non-null result and fails with an error if
     * none comes.
     */
    private fun <T> waitFor(activity: Activity, find: () -> T?): T {
        for (i in 0 until 500) {
            shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(20))
            find()?.let { return it }
            Thread.sleep(10)
        }
        error("the screen never got there")
    }

    /**
     * Depth-first search through each fragment and its child fragment manager for the first
     * HomeTabFragment.
     */
    private fun findTab(fm: FragmentManager): HomeTabFragment? =
        fm.fragments.firstNotNullOfOrNull { (it as? HomeTabFragment) ?: findTab(it.childFragmentManager) }

    @Test
    fun enteredCampaignIsSmashedFromHomeAndItsResultShown() {
        ServerApp.start()
        val token = ServerApp.signIn("lucky")
        // Credits the signed-in account with 10 points of kind code_point through the server.
        Earned.points(token, 10, "code_point")
        // Entered with its coins, as the campaign's detail screen enters it.
        runBlocking { GlobalContext.get().get<CampaignRepository>().updateCampaignStatus(3001, 1) }
        val app = RuntimeEnvironment.getApplication()
        val link = DeepLink.CampaignList(DeepLink.CampaignList.Tab.PENDING)
        // The home intent carries the pending-list deep link, and setClass aims it at
        // NewHomeActivity so Robolectric can build it.
        val intent = createHomeIntent(app, NewHomeCallParam.ViaDeepLink(link)).setClass(app, NewHomeActivity::class.java)
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, intent).setup().visible().get()
        val tab = waitFor(home) { findTab(home.supportFragmentManager)?.takeIf { it.view != null } }
        tab.campaignActions.refresh("test")
        val list = tab.requireBinding.secondaryRecyclerView
        // Waits for the first list row whose actionButton is visible, the button that smashes the
        // entered campaign's egg.
        val smashButton = waitFor(home) {
            (0 until list.childCount).firstNotNullOfOrNull { i ->
                list.getChildAt(i).findViewById<View>(R.id.actionButton)?.takeIf { it.visibility == View.VISIBLE }
            }
        }
        val header = tab.requireBinding.headerLayout
        // The pending tab's badge counts the eggs to smash; the result tab's, the draws not yet watched.
        waitFor(home) { header.textViewPendingBadgeCount.takeIf { it.text.toString() == "1" } }
        // Earlier started intents are cleared, so the next one read is the intent from the smash.
        shadowOf(home).clearNextStartedActivities()
        smashButton.performClick()
        val started = waitFor(home) { shadowOf(home).nextStartedActivity }
        // After the smash, the result tab's badge must show 1 and be visible.
        waitFor(home) { header.textViewResultBadgeCount.takeIf { it.text.toString() == "1" && it.visibility == View.VISIBLE } }
        // The started intent names an alias, so it is resolved to check that its target is
        // LuckyEggResultActivity.
        assertEquals(LuckyEggResultActivity::class.java.name, app.packageManager.resolveActivity(started, 0)!!.activityInfo.targetActivity)
        @Suppress("UNCHECKED_CAST")
        val results = started.getSerializableExtra("RESULTS") as List<Boolean>
        // One entry among the campaign's first 100: it wins.
        assertEquals(listOf(true), results)
        assertEquals("毎日たまご抽選", started.getStringExtra("TITLE"))

        // Pausing the Choreographer leaves frame callbacks to run only as waitFor advances the
        // looper clock.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(LuckyEggResultActivity::class.java, Intent(started).setClass(app, LuckyEggResultActivity::class.java)).setup().get()
        val smash = screen.requireViewById<View>(R.id.smashButton)
        waitFor(screen) { smash.takeIf { it.visibility == View.VISIBLE } }
        // The remaining count matches the single entry in the results.
        assertEquals("1", screen.requireViewById<TextView>(R.id.remainingCount).text.toString())

        // Smashing the only egg hides the smash button and shows the complete button.
        smash.performClick()
        waitFor(screen) { screen.requireViewById<View>(R.id.completeButton).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, smash.visibility)
        // The win title is formatted with "1", the count of true entries in the results.
        assertEquals(screen.getString(R.string.lucky_egg_result_win_title, "1"), screen.requireViewById<TextView>(R.id.resultTitle).text.toString())

        // Smash next finishes the screen with RESULT_OK and REQUEST_SMASH_NEXT_EGG set to true.
        screen.requireViewById<View>(R.id.smashNextButton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(true, shadowOf(screen).resultIntent.getBooleanExtra("REQUEST_SMASH_NEXT_EGG", false))
    }
}
