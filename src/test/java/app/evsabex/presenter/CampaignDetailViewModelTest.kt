/*
 * Builds CampaignDetailViewModel over repository interfaces answered by reflection proxies, loads
 * campaign 7 and reads the button data from its state once the main looper is idle. campaign()
 * fixes the dates at 0 and 1000 ms, so the time given to button() decides whether the campaign is
 * over. The cart count, subscription and Aquos link come from the other repositories.
 */
package app.evsabex.presenter

import android.os.Looper
import app.repository.AquosRepository
import app.repository.BadgeCountRepository
import app.repository.CampaignRepository
import app.repository.SubscriptionRepository
import java.lang.reflect.Proxy
import java.util.Date
import jp.cyrinix.code.model.campaign.NewCampaign
import jp.cyrinix.code.model.campaigndetail.CampaignDetailButtonData
import jp.cyrinix.code.model.seltano.UserAquos
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Which apply button a campaign's detail shows. */
@RunWith(RobolectricTestRunner::class)
class CampaignDetailViewModelTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Every call on the proxy ignores its arguments and returns a one-value flow looked up by the
     * method's name. A method that is not listed makes getValue throw, so each repository must
     * list every method the view model calls.
     */
    private inline fun <reified T> repo(vararg flows: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            flowOf(flows.toMap().getValue(m.name))
        } as T

    /**
     * Only code coin, prize type, entry limit and entry count vary. The Date(1_000) end is why a
     * now of 1_001 counts as expired.
     */
    private fun campaign(codeCoin: Int = 0, prizeType: String = "goods", limit: Int = 0, entries: Int = 0) =
        NewCampaign(
            7, "t", false, emptyList(), 1, codeCoin, "g", 1, limit, Date(0), Date(1_000), Date(0), entries,
            true, null, false, 0, "", "", "", "", "", prizeType, null, 0, 0, false,
        )

    /**
     * now defaults to 500, which lies inside the campaign's 0 to 1000 period. The 40 coins reach
     * the view model as the observeCartCount value.
     */
    private fun button(campaign: NewCampaign?, now: Long = 500, coins: Int = 40, sptvid: String = ""): CampaignDetailViewModel {
        val vm = CampaignDetailViewModel(
            repo<CampaignRepository>("observeCampaign" to campaign),
            repo<BadgeCountRepository>("observeCartCount" to coins),
            repo<SubscriptionRepository>("observeSubscriptionActive" to true),
            repo<AquosRepository>("observeAquos" to UserAquos(sptvid, true)),
            object : analytics.CurrentTimeGetter { override fun get() = now },
        )
        vm.loadCampaignData(7)
        // idle() runs the tasks queued on the main looper by loadCampaignData, so state holds a
        // value before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return vm
    }

    @Test
    fun expiredWinsOverEveryPrizeType() {
        // A now of 1_001 is past the 1_000 end, and the result is Expired even though the campaign
        // costs 30 coins and is a d_point prize.
        val vm = button(campaign(codeCoin = 30, prizeType = "d_point"), now = 1_001)
        assertEquals(CampaignDetailButtonData.Expired, vm.state.value!!.campaignDetailButtonData)
    }

    @Test
    fun coinExchangeHasNoLimitWhenTheEntryLimitIsZero() {
        // An entry limit of 0 gives null in the first slot. The other values echo the 2 entries,
        // the cost of 30 and the 40 coins held.
        assertEquals(
            CampaignDetailButtonData.Exchange(null, 2, 30, 40),
            button(campaign(codeCoin = 30, entries = 2)).state.value!!.campaignDetailButtonData,
        )
        // With limit 2 reached by 2 entries, an aquos prize reports obtainedMaxEggs. The non-empty
        // sptvid "tv" reports connected.
        assertEquals(
            CampaignDetailButtonData.SeltaNo(obtainedMaxEggs = true, connected = true),
            button(campaign(prizeType = "aquos", limit = 2, entries = 2), sptvid = "tv").state.value!!.campaignDetailButtonData,
        )
    }

    @Test
    fun missingCampaignIsReported() {
        // A null campaign from the repository sets booleanFlow to true.
        assertTrue(button(null).booleanFlow.getValue() == true)
    }
}
