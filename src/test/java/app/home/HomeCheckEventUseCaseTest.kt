/*
 * Runs HomeCheckEventUseCaseImpl over repositories answered by reflection proxies and takes the
 * first effect its fetch flow emits for installed version 2.0.0. effect() varies one input per
 * gate: terms agreement, the observeMailEnabled value (named purchased here), the published
 * version pair, the cart count and whether the shard predicate is due. Its defaults let no gate
 * apply, so each case shows which gate wins.
 */
package app.home

import actioncreator.home.ShardPredicate
import app.repository.AquosRepository
import app.repository.BadgeCountRepository
import app.repository.FlagRepository
import app.repository.NotificationRepository
import app.repository.NotificationSettings
import app.repository.PopupRepository
import app.repository.QuestRepository
import app.repository.ShardRepository
import app.repository.SyncStateRepository
import app.repository.TermsRepository
import app.repository.VersionRepository
import java.lang.reflect.Proxy
import java.util.Date
import jp.cyrinix.code.model.seltano.UserAquos
import jp.cyrinix.code.model.shard.ShardGuide
import jp.cyrinix.code.model.term.TermOfServiceAgreement
import jp.cyrinix.code.model.version.PublishedVersion
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The gates home checks after login: the first that matches wins. */
@RunWith(RobolectricTestRunner::class)
class HomeCheckEventUseCaseTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Each call ignores its arguments and returns a one-value flow found by method name. An
     * unlisted method makes getValue throw.
     */
    private inline fun <reified T> repo(vararg flows: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            flowOf(flows.toMap().getValue(m.name))
        } as T

    private fun effect(
        tosAgreed: Boolean = true,
        purchased: Boolean = true,
        version: PublishedVersion = PublishedVersion("1.0.0", "1.0.0"),
        codeCoin: Int = 0,
        shardGuideDue: Boolean = false,
    ): HomeEffect = runBlocking {
        // fetch("2.0.0", false) checks the installed version 2.0.0 against the published pair, and
        // first() keeps only the first emitted effect. The shard predicate passes only when
        // shardGuideDue is set and the level is at least 10. The level it gets follows the cart
        // count here, so 10 passes and 9 does not.
        HomeCheckEventUseCaseImpl(
            repo<TermsRepository>("get" to TermOfServiceAgreement("p", "t", tosAgreed)),
            repo<AquosRepository>("observeAquos" to UserAquos("", false)),
            repo<NotificationSettings>(
                "observeMailEnabled" to purchased,
                "observeNotificationEnabled" to false,
                "observeSoundEnabled" to false,
            ),
            repo<QuestRepository>("observeQuestEffect" to null),
            repo<PopupRepository>("observePopup" to null),
            repo<SyncStateRepository>("get" to false),
            repo<VersionRepository>("get" to version),
            repo<NotificationRepository>("observeNotificationsEnabled" to false),
            repo<BadgeCountRepository>("observeCartCount" to codeCoin),
            repo<FlagRepository>("observeFlag" to true),
            repo<ShardRepository>("observeShardGuide" to ShardGuide(0, false, Date(0))),
            ShardPredicate { level, _ -> shardGuideDue && level >= 10 },
        ).fetch("2.0.0", false).first()
    }

    @Test
    fun termsNotAgreedComesBeforeEveryOtherGate() {
        // Unagreed terms win even with the mail setting off and both published versions at 9.0.0,
        // above the installed 2.0.0.
        val e = effect(tosAgreed = false, purchased = false, version = PublishedVersion("9.0.0", "9.0.0"))
        assertEquals(HomeEffect.OpenTermEffect(TermOfServiceAgreement("p", "t", false)), e)
    }

    @Test
    fun requiredUpdateWinsOverSuggestedAndNothingDueGivesNoEffect() {
        // With ("2.0.1", "3.0.0") the first value is above 2.0.0 and an update is required. With
        // ("1.9.9", "2.10.0") only the second value is above it, so an update is only suggested.
        // The default pair ("1.0.0", "1.0.0") gives NoEffect.
        assertEquals(HomeEffect.AppUpdateRequiredEffect, effect(version = PublishedVersion("2.0.1", "3.0.0")))
        assertEquals(HomeEffect.AppUpdateSuggestedEffect, effect(version = PublishedVersion("1.9.9", "2.10.0")))
        assertEquals(HomeEffect.NoEffect, effect())
    }

    @Test
    fun purchaseTutorialBeforePurchaseAndShardGuideOnlyWhenDue() {
        // With the mail setting false, the purchase tutorial popup is the effect.
        assertEquals(HomeEffect.ShowPurchaseTutorialPopupEffect, effect(purchased = false))
        // A cart count of 10 with the guide due gives the shard guide. A count of 9 falls below
        // the predicate's threshold and gives nothing.
        assertEquals(HomeEffect.ShowShardGuideEffect, effect(codeCoin = 10, shardGuideDue = true))
        assertEquals(HomeEffect.NoEffect, effect(codeCoin = 9, shardGuideDue = true))
    }
}
