/*
 * Store of the review image screen; uiState simply reads currentState.
 */
package app.reviewimage3

import app.mvi.Store

interface ReviewImageReducer : Store<ReviewImageV2State, CoverAction> {
    val uiState: ReviewImageV2State
        get() = currentState
}
