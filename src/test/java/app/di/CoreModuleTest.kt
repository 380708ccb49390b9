package app.di

import app.data.local.NoOpSync
import app.data.local.Syncable
import app.opinion.viewmodel.OpinionViewModel
import app.config.TextProvider
import app.preference.CodePreferenceManager
import app.preference.PreferenceStore
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreModuleTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun appStartLoadsTheCoreAndFeatureModules() {
        val koin = GlobalContext.get()
        // Not a debug build: API calls are not logged.
        assertTrue(koin.get<Syncable>() is NoOpSync)
        assertTrue(koin.getOrNull<TextProvider>() != null)
        // The preference store and the manager asked for by its class are two instances.
        assertNotSame(koin.get<PreferenceStore>(), koin.get<CodePreferenceManager>())
        assertNotSame(koin.get<OpinionViewModel>(), koin.get<OpinionViewModel>())
        // The gacha screen's reward view model comes from the first commit's view-model module.
        koin.get<app.reward.viewmodel.RewardViewModel>()
    }
}
