package app.galtelin2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler

/** The image pager screen's view model: takes its events, gives its state and error handler. */
abstract class BaseViewModel : ViewModel() {
    abstract val state: LiveData<GalteLinState>

    abstract val initialState: GalteLinState

    abstract val errorHandler: ErrorHandler

    abstract fun dispatch(event: GalteLinEvent)
}
