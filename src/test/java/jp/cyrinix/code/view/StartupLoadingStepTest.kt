/*
 * Runs StartupActivity against ServerApp for signed-in accounts and follows its loading step to
 * the home screen. setUp installs a synchronous test WorkManager, replaces the default
 * uncaught-exception handler with one that collects into thrown, and starts the server. tearDown
 * restores the handler and stops Koin. Each test signs in, builds the activity, then polls the
 * main looper until home starts, a dialog shows or the view model leaves Previous. The tests cover
 * reaching home cleanly, quests fetched during loading, waiting for the app-open ad, and retrying
 * a failed load.
 */
package jp.cyrinix.code.view

import android.app.Activity
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.appcompat.app.AlertDialog
import app.preference.PreferenceStore
import app.repository.QuestRepository
import app.wellero.PreNewHomeState
import app.wellero.PreNewHomeViewModel
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.home.NewHomeActivityAlias
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartupLoadingStepTest {
    /**
     * Throwables that escape any thread during a test gather here, so the first test can assert
     * that none occurred.
     */
    private val thrown = mutableListOf<Throwable>()
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        ServerApp.start()
    }

    @After
    fun tearDown() {
        // The earlier handler is put back so that later tests in the JVM do not keep collecting
        // into this instance.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        stopKoin()
    }

    /** A fresh account: the start loads through the loading step, then home opens and runs its checks without a throw. */
    @Test
    fun freshAccountReachesHomeThroughTheLoadingStep() {
        ServerApp.signIn("fresh")
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val homeIntent = nextStarted(startup)
        assertEquals(NewHomeActivityAlias::class.java.name, homeIntent.component?.className)

        // Home is built from the alias intent retargeted to the real activity class, because
        // buildActivity instantiates the class it is given.
        Robolectric.buildActivity(NewHomeActivity::class.java, homeIntent.setClass(app, NewHomeActivity::class.java)).setup()
        // About a second of idling lets home run its startup checks, and any throw lands in
        // thrown.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(emptyList<Throwable>(), thrown)
    }

    /** A fresh account's loading step fetches its quests, so home has them before any scan. */
    @Test
    fun loadingStepFetchesAFreshAccountsQuests() {
        // System.nanoTime makes the account name differ from any earlier sign-in in the same JVM.
        ServerApp.signIn("quests" + System.nanoTime())
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        assertEquals(NewHomeActivityAlias::class.java.name, nextStarted(startup).component?.className)
        val quests = runBlocking { GlobalContext.get().get<QuestRepository>().observeQuests().first() }
        // The quests are read from the repository after home opens, with no scan, so they must
        // have been fetched during loading.
        assertTrue(quests.any { it.id == 4001L })
    }

    /** Home waits while the app-open ad shows, and opens once it is closed. */
    @Test
    fun homeWaitsForTheAppOpenAd() {
        ServerApp.signIn("ad")
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        // Called before the load finishes, so that the test can check the finished load alone does
        // not start home.
        startup.onShowStart()
        val viewModel = startup.getViewModel<PreNewHomeViewModel>()
        // Polls for up to about five seconds until loadStatus leaves Previous.
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (viewModel.getState().value!!.loadStatus != PreNewHomeState.LoadStatus.Previous) break
            Thread.sleep(10)
        }
        assertNull(shadowOf(startup).nextStartedActivity)

        // Dismissing the ad is what the test expects to release the start of home.
        startup.onDismissed()
        assertEquals(NewHomeActivityAlias::class.java.name, nextStarted(startup).component?.className)
    }

    /** A failed load (the account's token refused) does not open home, whose checks read what it stores; retried, it opens home. */
    @Test
    fun failedLoadIsOfferedAgain() {
        // The token returned for the account is kept so it can be restored for the retry.
        val token = ServerApp.signIn("retry" + System.nanoTime())
        val preferences = GlobalContext.get().get<PreferenceStore>()
        // Storing a token the server refuses makes the startup load fail.
        preferences.setAccessToken("refused")
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        var dialog: AlertDialog? = null
        // Waits up to about five seconds for a showing AlertDialog. The safe cast skips a missing
        // dialog or one of another kind.
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            if (dialog?.isShowing == true) break
            Thread.sleep(10)
        }
        assertNull(shadowOf(startup).nextStartedActivity)

        preferences.setAccessToken(token)
        // The positive button retries the load, which now uses the restored token and reaches
        // home.
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(NewHomeActivityAlias::class.java.name, nextStarted(startup).component?.className)
    }
}
