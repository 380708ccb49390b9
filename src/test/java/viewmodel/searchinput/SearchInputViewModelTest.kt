/*
 * Checks the search history on the view model: a keyword stored through the repository is listed
 * after load, selecting it emits an effect that opens its results, and deleting it by id empties
 * the list.
 */
package viewmodel.searchinput

import app.repository.CommoditySearchRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import viewmodel.SearchInputEffect
import viewmodel.SearchInputState
import viewmodel.SearchInputViewModel

@RunWith(RobolectricTestRunner::class)
class SearchInputViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Polls up to 300 times, 10 ms apart, idling the main looper each time; it returns the last
     * state whether done held or not, so a timeout shows as a failed assert in the caller.
     */
    private fun SearchInputViewModel.waitFor(done: (SearchInputState) -> Boolean): SearchInputState {
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (done(state.value!!)) break
            Thread.sleep(10)
        }
        return state.value!!
    }

    @Test
    fun searchedKeywordIsOfferedAgainAndOpensItsResultUntilRemoved() {
        val koin = GlobalContext.get()
        // A search with ads stores its keyword in the history this way.
        runBlocking { koin.get<CommoditySearchRepository>().deleteSearchHistory("緑茶") }
        val viewModel = koin.get<SearchInputViewModel>()

        viewModel.load()
        // single() requires that exactly one history entry exists.
        val history = viewModel.waitFor { it.histories != null }.histories!!.single()
        assertEquals("緑茶", history.keyword)

        viewModel.selectKeyword(history.keyword)
        // The effect is read at once with no idle, so selectKeyword must set it before returning.
        assertEquals(SearchInputEffect.OpenResult("緑茶"), viewModel.effects.getValue())

        viewModel.deleteHistory(history.id)
        // The list from load is still present, so the wait ends only when the deletion leaves it
        // empty.
        assertEquals(emptyList<Any>(), viewModel.waitFor { it.histories!!.isEmpty() }.histories)
    }
}
