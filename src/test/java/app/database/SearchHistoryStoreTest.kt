/*
 * Starts Koin by hand on a plain Application and takes the TagRepository from it. It checks that
 * search keywords are capped at ten and listed newest first. A re-added keyword moves to the top.
 */
package app.database

import android.app.Application
import app.data.local.TagRepository
import app.database.migrations.CodeDatabaseMigrations
import app.di2.AppModules
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHistoryStoreTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Koin is stopped and the database file removed so the next test starts with neither.
        stopKoin()
        context.deleteDatabase(CodeDatabaseMigrations.DATABASE_NAME)
    }

    @Test
    fun searchHistoryKeepsTenKeywordsNewestFirstWithoutRepeats() = runBlocking {
        // The plain Application starts no Koin of its own, so the modules are started here.
        AppModules.instance.startKoin(context)
        val store = GlobalContext.get().get<TagRepository>()
        (1..11).forEach { store.addTag("k$it") }
        store.addTag("k5")

        val keywords = store.observeTags().first().map { it.keyword }
        // k5 moves to the front instead of appearing twice, and k1, the oldest, drops off to keep
        // the list at ten.
        assertEquals(listOf("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"), keywords)
    }
}
