/*
 * Fixes Store's type parameters to ReviewListState and ReviewState and adds no members.
 */
package app.review.mvi;

import app.mvi.Store;

public interface ScreenStateHolder extends Store<ReviewListState, ReviewState> {

}
