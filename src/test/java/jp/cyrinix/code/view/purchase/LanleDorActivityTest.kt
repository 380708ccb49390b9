/*
 * Opens the household calendar, taps day 1 on the first month page and chooses the sheet's
 * new-purchase entry. It then follows the intents through LanleDorActivity to the register screen.
 * Setup enables sound in the notification settings and sets the start day to 1. The test polls
 * with waitFor, which advances the main looper by 20 ms per try, while fragments and pages load.
 */
package jp.cyrinix.code.view.purchase

import android.content.Intent
import android.widget.TextView
import android.view.ViewGroup
import app.calendar.CalendarFragment
import app.calendar.CalendarMonthFragment
import app.preference.PreferenceStore
import app.repository.NotificationSettings
import jp.cyrinix.code.R
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.view.household.HouseholdActivity
import jp.cyrinix.code.view.household.HouseholdActivityAlias
import jp.cyrinix.code.view.purchaseregisterv2.ZalsaNorV2ActivityAlias
import jp.cyrinix.code.view.purchaseregisterv2.ZalsaNorV2CallParam
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The daily-expenses sheet's new-purchase choice opens LanleDorActivity, which opens the register screen as a new purchase on the sheet's day. */
@RunWith(RobolectricTestRunner::class)
class LanleDorActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Makes up to 500 tries; the clock advance lets delayed posts run. A timeout ends quietly, and
     * the checks that follow then fail.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(10)
        }
    }

    @Test
    fun theSheetsNewPurchaseOpensTheRegisterScreenOnItsDay() {
        ServerApp.start()
        ServerApp.signIn("lanledor-" + System.nanoTime())
        // Purchase registration is already known, so the sheet's first choice registers a new purchase.
        runBlocking { GlobalContext.get().get<NotificationSettings>().enableSound() }
        // A start day of 1 matches the day-1 cell tapped below and the day expected in the call
        // parameter.
        GlobalContext.get().get<PreferenceStore>().setStartDay(1)
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(HouseholdActivity::class.java, Intent(app, HouseholdActivityAlias::class.java)).setup().visible().get()
        val calendar = activity.supportFragmentManager.findFragmentByTag("calendar") as CalendarFragment
        val sheet = calendar.childFragmentManager.fragments.single()
        val pager = calendar.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)!!
        // Finds the cell showing day 1 in the first week row of the pager's first month page;
        // FragmentStateAdapter tags its fragments "f" plus the item id. Any missing link yields
        // null, so the lambda can be polled.
        val dayCell = {
            val week = (activity.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(0)) as? CalendarMonthFragment)?.view
                ?.findViewById<ViewGroup>(R.id.rowsLayout)?.getChildAt(0)?.findViewById<ViewGroup>(R.id.rowLayout)
            (0 until (week?.childCount ?: 0)).map { week!!.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.day)?.text?.toString() == "1" }
        }
        waitFor { dayCell() != null }
        dayCell()!!.performClick()
        val label = sheet.requireView().findViewById<TextView>(R.id.label)!!
        // The sheet's label fills in once the tapped day has loaded, and the choice is made only
        // after that.
        waitFor { label.text.isNotEmpty() }

        activity.onItemSelected(1, 0)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        // The intent names an alias, so the package manager resolves it and the resolved
        // targetActivity is compared.
        assertEquals(LanleDorActivity::class.java.name, app.packageManager.resolveActivity(started, 0)!!.activityInfo.targetActivity)
        val now = Calendar.getInstance()
        // Calendar.MONTH counts from 0, hence the +1; for example, June is 5 and becomes 6.
        val day = YMD(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1)

        // The register screen opens once the new purchase has been prepared on the stand-in.
        val screen = Robolectric.buildActivity(LanleDorActivity::class.java, started).setup().get()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val register = shadowOf(screen).nextStartedActivity
        assertEquals(ZalsaNorV2ActivityAlias::class.java.name, register.component!!.className)
        // The call parameter must be a calendar new purchase that carries that day.
        assertEquals(ZalsaNorV2CallParam.NewPurchaseFromCalendar(day), register.getParcelableExtra<ZalsaNorV2CallParam>("callParam"))
    }
}
