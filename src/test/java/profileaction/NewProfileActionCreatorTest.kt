/*
 * Checks NewProfileActionCreator by recording every action it posts, with its other ten
 * dependencies taken from Koin. Birthday picks are judged against a fixed date, 2024-06-15.
 * Accepted picks are posted as a date string, a pick too young as invalid and one too old as out
 * of range. Typed birthdays are read back into picker fields, with a fallback date when they
 * cannot be read. Zip codes are searched against ServerApp, and the test waits on a polling helper
 * until the end action arrives before comparing what was posted.
 */
package profileaction

import analytics.ActionDispatcher
import android.os.Looper
import app.action.Action
import jp.cyrinix.code.model.YMD
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.action.NewProfileBirthdayChangedAction
import profile.action.NewProfileBirthdayOutOfRangeAction
import profile.action.NewProfileFindAddressEndAction
import profile.action.NewProfileFindAddressInvalidZipCodeAction
import profile.action.NewProfileFindAddressNoResultAction
import profile.action.NewProfileFindAddressStartAction
import profile.action.NewProfileIdentifyAddressAction
import profile.action.NewProfileInvalidBirthdayAction
import profile.action.NewProfileUpdateTempBornAtAction

/** The profile editor's rules on birthdays and zip codes, as its action creator dispatches them. */
@RunWith(RobolectricTestRunner::class)
class NewProfileActionCreatorTest {
    /**
     * Reads and writes go through synchronized blocks, since the dispatcher may post from another
     * thread while the test polls the list.
     */
    private val actions = mutableListOf<Action>()

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * The dispatcher only records actions; each of the ten other constructor arguments comes from
     * Koin by the type the constructor expects.
     */
    private fun creator(): NewProfileActionCreator {
        val k = GlobalContext.get()
        val dispatcher = object : ActionDispatcher {
            override fun post(action: Action) {
                synchronized(actions) { actions += action }
            }
        }
        return NewProfileActionCreator(dispatcher, k.get(), k.get(), k.get(), k.get(), k.get(), k.get(), k.get(), k.get(), k.get(), k.get())
    }

    /**
     * Returns a snapshot of the actions and clears the list in one locked step, so each assertion
     * sees only actions posted since the last call.
     */
    private fun taken(): List<Action> = synchronized(actions) { actions.toList().also { actions.clear() } }

    @Test
    fun birthdayIsTakenFromThirteenToOneHundredTwentyYearsAndReadBackForThePicker() {
        val creator = creator()
        val today = YMD(2024, 6, 15)
        // The picker's month is zero-based.
        creator.onBirthdaySelected(2011, 5, 15, today)
        // One day short of 13 gives NewProfileInvalidBirthdayAction, while 121 years (1903-06-14)
        // gives the separate out-of-range action.
        creator.onBirthdaySelected(2011, 5, 16, today)
        creator.onBirthdaySelected(1904, 5, 15, today)
        creator.onBirthdaySelected(1903, 5, 14, today)
        // The stored "2001-07-09" comes back as (2001, 6, 9) with the month zero-based again; a
        // null or a slash-separated string falls back to (1990, 0, 1).
        creator.onBirthdayInput("2001-07-09")
        creator.onBirthdayInput(null)
        creator.onBirthdayInput("2001/07/09")
        assertEquals(
            listOf(
                NewProfileUpdateTempBornAtAction("2011-06-15"),
                NewProfileInvalidBirthdayAction,
                NewProfileUpdateTempBornAtAction("1904-06-15"),
                NewProfileBirthdayOutOfRangeAction,
                NewProfileBirthdayChangedAction(2001, 6, 9),
                NewProfileBirthdayChangedAction(1990, 0, 1),
                NewProfileBirthdayChangedAction(1990, 0, 1),
            ),
            taken()
        )
    }

    @Test
    fun zipCodeIsSearchedOnlyInItsSevenDigitForms() {
        ServerApp.start()
        val creator = creator()
        // Five digits are refused at once with only the invalid-zip action, with no start or end
        // action, so one idle round is enough.
        creator.findAddressIfNeeded("test", "53000")
        idle { true }
        assertEquals(listOf(NewProfileFindAddressInvalidZipCodeAction), taken())

        // The hyphenated 3-4 form is searched, and the identify action carries the digits without
        // the hyphen as "5300001" along with 27.
        creator.findAddressIfNeeded("test", "530-0001")
        idle { synchronized(actions) { NewProfileFindAddressEndAction in actions } }
        assertEquals(
            listOf(NewProfileFindAddressStartAction, NewProfileIdentifyAddressAction("5300001", 27, "大阪市北区梅田"), NewProfileFindAddressEndAction),
            taken()
        )

        // Seven well-formed digits with no match still post start and end, with the no-result
        // action between them.
        creator.findAddressIfNeeded("test", "9999999")
        idle { synchronized(actions) { NewProfileFindAddressEndAction in actions } }
        assertEquals(listOf(NewProfileFindAddressStartAction, NewProfileFindAddressNoResultAction, NewProfileFindAddressEndAction), taken())
    }

    /**
     * Polls up to 200 times, running the main looper and sleeping 25 ms, so about 5 s pass before
     * the caller's assertion runs even if done never becomes true.
     */
    private fun idle(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }
}
