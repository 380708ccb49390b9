/*
 * Drives the subscription list screen: onEvent turns each SubscriptionListAction into state
 * changes, use-case calls or navigation commands. State lives in a LiveData, and every step
 * replaces it with a copy made by a local reducer. Navigation goes out through a channel read as a
 * flow, and failures go to the error handler. Deletion takes two events: Delete records the target
 * and opens the confirmation, and Reload then deletes it.
 */
package subscriptionlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.android.update
import app.subscriptionlist.SubscriptionListDeleteUseCase
import app.subscriptionlist.SubscriptionListDeleteUseCaseResult
import app.subscriptionlist.SubscriptionListLoadUseCase
import app.subscriptionlist.SubscriptionListLoadUseCaseResult
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SubscriptionListViewModelImpl(
    private val subscriptionListLoadUseCase: SubscriptionListLoadUseCase,
    private val subscriptionListDeleteUseCase: SubscriptionListDeleteUseCase,
    override val error: ErrorHandler,
) : BaseViewModel() {
    /**
     * Target of the pending deletion, written by Delete and read by Reload; it stays 0 until the
     * first Delete.
     */
    private var subscriptionId: Long = 0
    /**
     * Holds the deleteAll flag of the last Delete event, which Reload passes to the delete use
     * case.
     */
    private var showDialog: Boolean = false

    private val stateLiveData = MutableLiveData(createInitialState())
    override val state: LiveData<SubscriptionListState> = stateLiveData

    /**
     * receiveAsFlow hands each navigation command to a single collector, so a command is consumed
     * once rather than replayed.
     */
    private val navigationChannel = createNavigationChannel()
    override val navigation: Flow<SubscriptionListNavigation> = navigationChannel.receiveAsFlow()

    override fun createInitialState(): SubscriptionListState = SubscriptionListState()
    /**
     * Each event runs in its own coroutine in viewModelScope, so this returns at once while the
     * suspending use-case calls and channel sends complete later.
     */
    override fun onEvent(event: SubscriptionListAction) {
        viewModelScope.launch {

            // For example, Load(updated = true) gives progress UPDATE, and Load(updated = false)
            // gives LOAD.
            fun reduceLoading(
                action: SubscriptionListAction.Load,
                current: SubscriptionListState
            ): SubscriptionListState {
                return current.copy(
                    progress = if (action.updated) LoadState.UPDATE else LoadState.LOAD,
                )
            }

            fun reduceEmpty(current: SubscriptionListState): SubscriptionListState {
                return current.copy(progress = LoadState.NO)
            }

            fun reduceLoaded(
                result: SubscriptionListLoadUseCaseResult,
                current: SubscriptionListState
            ): SubscriptionListState {
                val list = result.items.map {
                    SubscriptionListStateItem(
                        subscription = it.subscription,
                        spendingCategory = it.iconSpendingCategory,
                    )
                }
                return current.copy(
                    progress = LoadState.NO,
                    items = list,
                )
            }

            fun reduceDialogShown(current: SubscriptionListState): SubscriptionListState {
                return current.copy(showConfirmDelete = true)
            }

            fun reduceDeleting(current: SubscriptionListState): SubscriptionListState {
                return current.copy(progress = LoadState.DELETE, showConfirmDelete = false)
            }

            // Replaces the list with the items the delete use case returns and sets showEndDelete,
            // which stays set until CancelDelete clears it.
            fun reduceDeleted(
                result: SubscriptionListDeleteUseCaseResult,
                current: SubscriptionListState
            ): SubscriptionListState {
                val list = result.items.map {
                    SubscriptionListStateItem(
                        subscription = it.subscription,
                        spendingCategory = it.iconSpendingCategory,
                    )
                }

                return current.copy(
                    progress = LoadState.NO, items = list, showEndDelete = true
                )
            }

            fun reduceDeleteFailed(current: SubscriptionListState): SubscriptionListState {
                return current.copy(progress = LoadState.NO)
            }

            fun reduceClearLoading(current: SubscriptionListState): SubscriptionListState {
                return current.copy(showConfirmDelete = false)
            }

            fun clearErrorState(current: SubscriptionListState): SubscriptionListState {
                return current.copy(showEndDelete = false)
            }

            when (event) {
                is SubscriptionListAction.Load -> {
                    // On failure the error is shown as a dialog for a refresh (updated = true) and
                    // as a full screen otherwise. Progress goes back to NO, and the items already
                    // in the state are kept.
                    try {
                        error.release()
                        stateLiveData.update { reduceLoading(event, this) }

                        val result: SubscriptionListLoadUseCaseResult = subscriptionListLoadUseCase.execute()

                        stateLiveData.update { reduceLoaded(result, this) }
                    } catch (throwable: Throwable) {
                        error.handleError(
                            e = throwable,
                            showKind = if (event.updated) ErrorDisplayType.DIALOG else ErrorDisplayType.SCREEN
                        )
                        stateLiveData.update { reduceEmpty(this) }
                    }

                }

                SubscriptionListAction.Add -> {
                    navigationChannel.send(
                        SubscriptionListNavigation.NavigateToAdd
                    )
                }

                is SubscriptionListAction.Edit -> {
                    navigationChannel.send(
                        SubscriptionListNavigation.NavigateToEdit(
                            id = event.id,
                            updateAll = event.updateAll
                        )
                    )
                }

                is SubscriptionListAction.Delete -> {
                    // These must be stored before Reload runs; otherwise Reload deletes with id 0
                    // and deleteAll false.
                    subscriptionId = event.id
                    showDialog = event.deleteAll
                    stateLiveData.update { reduceDialogShown(this) }
                }

                // Progress becomes DELETE and the confirmation closes. On success the list is
                // replaced; on failure the error is shown as a dialog and progress goes back to
                // NO.
                SubscriptionListAction.Reload -> {
                    try {
                        stateLiveData.update { reduceDeleting(this) }

                        val result = subscriptionListDeleteUseCase.execute(
                            id = subscriptionId, deleteAll = showDialog
                        )

                        stateLiveData.update { reduceDeleted(result, this) }
                    } catch (throwable: Throwable) {
                        error.handleError(throwable, ErrorDisplayType.DIALOG)
                        stateLiveData.update { reduceDeleteFailed(this) }
                    }

                }

                // Only closes the confirmation; the stored id and flag remain, so a later Reload
                // still deletes that subscription.
                SubscriptionListAction.Dismiss -> {
                    stateLiveData.update { reduceClearLoading(this) }
                }

                SubscriptionListAction.CancelDelete -> {
                    stateLiveData.update { clearErrorState(this) }
                }
            }
        }
    }
}
