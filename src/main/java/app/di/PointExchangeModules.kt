/*
 * Registers the point-history screen's two use cases and the view models of several point-exchange
 * screens. Each view model definition builds its reducer and a DefaultApiErrorHandler inline, so
 * every view model instance owns new ones, while its other arguments are resolved by type from
 * modules loaded elsewhere. The view models are bound under base or interface types, so screens
 * must request those types.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The point history screen and the point exchanges. */
val pointExchangeModule: Module = module {
    factory<pointhistory.OnCreateUseCase> { pointhistory.PointHistoryOnCreateUseCaseImpl(get(), get()) }
    factory<pointhistory.TeldeDorClickUseCase> { pointhistory.TeldeDorClickUseCaseImpl(get()) }
    viewModel<app.pointhistory.BaseViewModel> {
        app.pointhistory.PointHistoryViewModelImpl(
            app.pointhistory.PointLogReducer(), get(), get(), get(), get(),
            app.viewmodel.error.DefaultApiErrorHandler(get()),
        )
    }
    // Here the error handler comes second, right after the reducer; argument order must follow
    // each constructor, and it differs between these view models.
    viewModel<pointexchangemodel.PointExchangeAmazonViewModel> {
        app.pointexchange6.PointExchangeAmazonV2ViewModelImpl(
            app.pointexchange6.PointHistoryReducer(), app.viewmodel.error.DefaultApiErrorHandler(get()), get(), get(), get(),
        )
    }
    viewModel<pointexchange3.BaseViewModel> {
        pointexchange3.PointExchangeWaonV2ViewModelImpl(
            pointexchange3.PointExchangeReducerImpl(), app.viewmodel.error.DefaultApiErrorHandler(get()), get(), get(), get(), get(), get(),
        )
    }
    viewModel<pointexchange.BaseViewModel> {
        pointexchange.PointExchangeDPointV2ViewModelImpl(
            pointexchange.PointHistoryReducer(), get(), get(), get(), get(), app.viewmodel.error.DefaultApiErrorHandler(get()),
        )
    }
    viewModel<app.elrimex.model.PointExchangeViewModel> {
        app.elrimex.model.PointExchangeViewModelImpl(
            app.elrimex.model.PointExchangeReducer(), get(), get(), get(), app.viewmodel.error.DefaultApiErrorHandler(get()),
        )
    }
    // Bound by its concrete class, with a new argument-free FallbackLauncher per request.
    factory { textanim.FallbackLauncher() }
    viewModel<app.list.ListViewModel> {
        app.list.PointExchangeTeldeDorViewModelImpl(
            app.list.PointExchangeReducer(), get(), get(), get(), get(), get(), get(), get(), app.viewmodel.error.DefaultApiErrorHandler(get()),
        )
    }
}
