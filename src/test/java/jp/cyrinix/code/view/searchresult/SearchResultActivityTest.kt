package jp.cyrinix.code.view.searchresult

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.SearchView
import app.preference.PreferenceStore
import app.search.SearchItem
import app.repository.ProfileRepository2
import app.repository.RewardRepository
import app.search.SearchResultViewModel
import jp.cyrinix.code.R
import jp.cyrinix.code.view.beforepurchasev3.PelriRenV3Activity
import jp.cyrinix.code.view.beforepurchasev3.PelriRenV3CallParam
import jp.cyrinix.code.view.receiptcapturev3.StillCamera
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2ActivityAlias
import jp.cyrinix.code.view.searchinput.SearchInputActivity
import jp.cyrinix.code.view.touch
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import viewmodel.SearchInputViewModel

/** Search, from the pre-purchase scan: a word typed on the input screen opens the result with the matching commodities, and the input's history keeps the word. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StillCamera::class], qualifiers = "w360dp-h800dp")
class SearchResultActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun typedWordFindsItsCommoditiesAndStaysInTheHistory() {
        ServerApp.start()
        ServerApp.signIn("search-" + System.nanoTime())
        // Home's fetch stores the server's profile locally (the repository names it clearProfile).
        runBlocking { GlobalContext.get().get<ProfileRepository2>().clearProfile() }
        val app = RuntimeEnvironment.getApplication()
        val inputIntent = nextStarted(searchFromScan())
        assertEquals(SearchInputActivity::class.java.name, inputIntent.component?.className)
        val input = Robolectric.buildActivity(SearchInputActivity::class.java, inputIntent).setup().get()
        input.findViewById<SearchView>(R.id.search_view)!!.setQuery("緑茶", true)
        val resultIntent = nextStarted(input)
        assertEquals(SearchResultActivity::class.java.name, resultIntent.component?.className)

        val result = Robolectric.buildActivity(SearchResultActivity::class.java, resultIntent).setup().get()
        val viewModel = delegate<SearchResultViewModel>(result, "searchViewModel")
        val found = waitFor({ viewModel.state.value }) { viewModel.state.value?.items?.filterIsInstance<SearchItem.CommodityItem>()?.takeIf { it.isNotEmpty() } }
        assertTrue(found.all { "緑茶" in it.searchCommodity.name })
        assertEquals("緑茶", viewModel.state.value!!.keyword)
        // The list draws the commodities with the ad row among them (the banner stand-in fills it,
        // or the reward contents stand in for it).
        val list = result.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        val ad = waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewById<View>(R.id.adContainer)?.parent as View?
        }
        assertTrue(ad.findViewById<View>(R.id.adContainer)!!.visibility == View.VISIBLE || ad.findViewById<View>(R.id.rewardContents)!!.visibility == View.VISIBLE)

        // A found commodity opens its detail.
        viewModel.onClickCommodity(found.first().searchCommodity, found.first().indexWithAd, found.first().indexWithoutAd, viewModel.state.value!!.count!!)
        assertEquals(CommodityInfoV2ActivityAlias::class.java.name, nextStarted(result).component?.className)

        // The input screen, opened again, lists the word in its history.
        val again = Robolectric.buildActivity(SearchInputActivity::class.java, SearchInputActivity.createIntent(app, "緑茶")).setup().get()
        val history = delegate<SearchInputViewModel>(again, "viewModel")
        waitFor { history.state.value?.histories?.firstOrNull { it.keyword == "緑茶" } }
    }

    /** On the result, the reward row of a user whose ad draws are used up shows the error; back closes the result. */
    @Test
    fun unplayableRewardShowsTheErrorAndBackClosesTheResult() {
        ServerApp.start()
        ServerApp.signIn("close-" + System.nanoTime())
        runBlocking {
            // The search reads the profile that home's fetch stores.
            GlobalContext.get().get<ProfileRepository2>().clearProfile()
            GlobalContext.get().get<RewardRepository>().run { repeat(3) { drawRewardPrize() }; clearRewards() }
        }
        val app = RuntimeEnvironment.getApplication()
        val input = Robolectric.buildActivity(SearchInputActivity::class.java, nextStarted(searchFromScan())).setup().get()
        input.findViewById<SearchView>(R.id.search_view)!!.setQuery("緑茶", true)
        val result = Robolectric.buildActivity(SearchResultActivity::class.java, nextStarted(input)).setup().visible().get()
        // The reward row's tap (the row stands in for an ad that did not fill).
        delegate<SearchResultViewModel>(result, "searchViewModel").onRewardContentsClick()
        val error = app.getString(R.string.search_error_message)
        // Among the dialogs shown: the search's quest dialog can come after it.
        val shown = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>() }
        val dialog = waitFor({ shown().map { it.findViewById<TextView>(android.R.id.message)?.text } }) {
            shown().firstOrNull { it.findViewById<TextView>(android.R.id.message)?.text.toString() == error }
        }
        dialog.dismiss()
        assertFalse(result.isFinishing)

        result.onBackPressedDispatcher.onBackPressed()
        waitFor { result.isFinishing.takeIf { it } }
    }

    /** The pre-purchase scan, opened from home, with its search frame tapped: it opens the input screen. */
    private fun searchFromScan(): Activity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        StillCamera.install(File.createTempFile("still", ".jpg"))
        GlobalContext.get().get<PreferenceStore>().setHasShownPelriRenFirstViewPopup(true)
        val scan = Robolectric.buildActivity(PelriRenV3Activity::class.java,
            Intent(app, PelriRenV3Activity::class.java).putExtra("callParam", PelriRenV3CallParam.FromHome(""))).setup().visible().get()
        touch(scan.findViewById<View>(R.id.search_frame)!!)
        return scan
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> delegate(activity: Activity, name: String): T =
        (activity.javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(activity) as Lazy<T>).value

    private fun nextStarted(activity: Activity): Intent = waitFor { shadowOf(activity).nextStartedActivity }

    private fun <T> waitFor(what: () -> Any? = { null }, read: () -> T?): T {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        return read() ?: throw AssertionError("timed out: " + what())
    }
}
