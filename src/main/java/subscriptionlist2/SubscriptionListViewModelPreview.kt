/*
 * Gives previews a subscription list view model whose state is fixed at construction. Its error
 * holder wraps the given error state, which is default-constructed if none is passed. It has no
 * navigation effects and ignores every event.
 */
package subscriptionlist2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ApiErrorStateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import subscriptionlist.BaseViewModel
import subscriptionlist.SubscriptionListAction
import subscriptionlist.SubscriptionListNavigation
import subscriptionlist.SubscriptionListState

internal class SubscriptionListViewModelPreview(
    private val previewState: SubscriptionListState,
    errorState: ApiErrorState = ApiErrorState(),
) : BaseViewModel() {

    /**
     * Each read wraps currentState in a new MutableLiveData, so every observer sees the same fixed
     * value.
     */
    override val state: LiveData<SubscriptionListState>
        get() = MutableLiveData(currentState)

    override val currentState: SubscriptionListState
        get() = previewState

    private val errorStateHolder = ApiErrorStateHolder(errorState)

    override val errorState: ApiErrorStateHolder
        get() = errorStateHolder

    /**
     * The flow completes without emitting anything.
     */
    override val effect: Flow<SubscriptionListNavigation>
        get() = flow {}

    override fun onEvent(event: SubscriptionListAction) {
        // Do nothing for preview
    }
}
