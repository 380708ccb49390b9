/*
 * Each test builds a state from getCurrentState, feeds one event to reduce, and checks only the
 * returned state.
 */
package app.review.mvi

import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.ProcessingLike
import org.junit.Assert.assertEquals
import org.junit.Test

/** The review list's store: likes in flight across refreshes and failures, and the two kinds of load error. */
class ReviewScreenViewModelTest {
    private val store = ReviewScreenViewModel()
    private val pending = mapOf(1L to ProcessingLike(true, 1), 2L to ProcessingLike(false, 0))

    @Test
    fun likesInFlightStayUntilTheirReviewChangesOrFails() {
        // processingLike is the only field set, so the assertions isolate how each event treats
        // it.
        val state = store.getCurrentState().copy(processingLike = pending)
        // The diff passed as Observation's third argument lists changed review ids. In-flight
        // likes for those ids are dropped and the rest are kept, so an empty list changes nothing.
        fun observe(diff: List<Long>) = store.reduce(state, ReviewState.Observation(emptyList(), true, diff, emptyList(), 1, null))
        assertEquals(pending, observe(emptyList()).processingLike)
        assertEquals(mapOf(2L to ProcessingLike(false, 0)), observe(listOf(1L)).processingLike)
        // UpdateLikeFailed(2) drops only review 2's entry.
        assertEquals(mapOf(1L to ProcessingLike(true, 1)), store.reduce(state, ReviewState.UpdateLikeFailed(2L)).processingLike)
    }

    @Test
    fun aTimeoutOffersRetryAndOtherErrorsDoNot() {
        val state = store.getCurrentState()
        assertEquals(CodePagingState.NETWORK_ERROR, store.reduce(state, ReviewState.LoadError(dialog = false)).pagingState)
        assertEquals(CodePagingState.OTHER_ERROR, store.reduce(state, ReviewState.LoadError(dialog = true)).pagingState)
    }
}
