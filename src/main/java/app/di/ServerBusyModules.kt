/*
 * Binds the server-busy notice's reducer as a factory and its view model, which is built from two
 * injected values plus an error handler.
 */
package app.di

import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.viewmodel.error.DefaultApiErrorHandler
import veltevan.BaseViewModel
import veltevan.ServerBusyV2Reducer
import veltevan.ServerBusyV2ReducerImpl
import veltevan.ServerBusyV2ViewModelImpl

/**
 * The server-busy notice.
 */
val serverBusyViewModelModule: Module = module {
    factory<ServerBusyV2Reducer> { ServerBusyV2ReducerImpl() }
    // Registered under veltevan's BaseViewModel, so callers must ask for that type rather than the
    // implementation.
    viewModel<BaseViewModel> { ServerBusyV2ViewModelImpl(get(), get(), DefaultApiErrorHandler(get())) }
}
