/*
 * Connects the image pager screen to its store. A load event runs the load use case, and each
 * result it emits becomes a Loaded action for the store. Any failure is shown in a dialog.
 */
package app.galtelin2

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.launch
import review.imagepager.GalteLinLoadUseCase

class GalteLinViewModelImpl(
    private val categoryDataSource: CategorySource,
    private val authParams: GalteLinLoadUseCase,
    override val errorHandler: ErrorHandler,
) : BaseViewModel() {

    /**
     * The store's LiveData is passed through, so observers see every state the reducer produces.
     */
    override val state: LiveData<GalteLinState>
        get() = categoryDataSource.state

    override val initialState: GalteLinState
        get() = categoryDataSource.currentState

    override fun dispatch(event: GalteLinEvent) {
        // Each dispatch starts its own coroutine, so several loads can run at once.
        viewModelScope.launch {
            when (event) {
                is GalteLinEvent.LoadEvent -> try {
                    // The use case's flow is collected until it completes, and each emission
                    // replaces the shown reviews.
                    authParams.execute(event.commodityId, event.kind, event.selectedId).collect {
                        categoryDataSource.dispatch(GalteLinAction.Loaded(it.reviews, it.index))
                    }
                } catch (e: Throwable) {
                    // This catch covers failures from the use case, the collection and the store's
                    // dispatch.
                    errorHandler.handleError(e, ErrorDisplayType.DIALOG)
                }
            }
        }
    }
}
