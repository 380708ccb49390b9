/*
 * Checks two PrideMexRepository paths. An empty page from fetchPastPurchases leaves offset -1 in
 * ArticleStore for that tab. A review target left in an old proto file under filesDir is read once
 * and the file is removed; after that, saved targets are read back from where saveReviewTarget
 * puts them.
 */
package app.repository

import org.robolectric.RuntimeEnvironment
import app.data.local.ArticleStore
import java.io.File
import jp.cyrinix.code.model.pridemex.PrideMexTab
import jp.cyrinix.code.model.pridemex.ReviewTarget
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrideMexRepositoryTest {
    private val repository: PrideMexRepository = ServerApp.start().let {
        ServerApp.signIn("pridemex1")
        GlobalContext.get().get()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun anEmptyPageMarksTheTabFullyLoaded() = runBlocking {
        repository.fetchPastPurchases(0, 15, PrideMexTab.ALL)

        val store = GlobalContext.get().get<ArticleStore>()
        assertEquals(-1, store.observeArticlePage(PrideMexTab.ALL.value).first().offset)
    }

    @Test
    fun aTargetLeftInTheOldProtoFileIsMovedOnce() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "datastore/reviewTarget.pb")
        // The datastore directory is created first so the file can exist at the path the
        // repository reads.
        file.parentFile!!.mkdirs()
        // target_id = 7, target_name = 11
        file.writeBytes(byteArrayOf(8, 7, 16, 11))

        assertEquals(ReviewTarget(7, 11), repository.fetchReviewTarget())
        // The old file is deleted on the first read, so later fetches cannot return its values
        // again.
        assertFalse(file.exists())

        repository.saveReviewTarget(ReviewTarget(3, 4))
        assertEquals(ReviewTarget(3, 4), repository.fetchReviewTarget())
    }
}
