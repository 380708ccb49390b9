/*
 * Provides two Koin modules for the points area. pointRepositoryModule binds repositories and
 * remote data stores to their interfaces: repositories are factories built anew per request, and
 * the remote stores are singles. pointUseCaseModule binds the screens' use cases as factories
 * along with their view models. It builds reducers and DefaultApiErrorHandler instances inline per
 * view model, except where a reducer is registered as its own factory. Every get() is resolved by
 * the constructor parameter's type, so each requested type must be bound in some loaded module.
 */
package app.di

import app.repository.BadgeCountRepository
import app.repository.PointLogRepository2
import app.repository.PointLogRepositoryImpl
import app.repository.PointRepositoryImpl
import app.repository.RequestHeaderProvider
import app.repository.TeldeDorApi
import data.remote.OrderService
import data.remote.PointExchangeRemoteDataStoreImpl
import data.remote.PointLogRemoteDataStoreImpl
import data.remote.PointExchangeService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The point balance, the point history, re-judge requests, the exchange account numbers of the profile, the exchange requests and the point-aggregator login headers, which the
 * point-exchange use cases of appModule resolve.
 */
val pointRepositoryModule: Module = module {
    // A new PointRepositoryImpl per request, bound only as BadgeCountRepository.
    factory<BadgeCountRepository> { PointRepositoryImpl(get(), get()) }
    // remoteDataStoreModule also binds PointExchangeService to the same implementation as a
    // single; a change to one binding should be made in both.
    single<PointExchangeService> { PointExchangeRemoteDataStoreImpl(get()) }
    single<OrderService> { PointLogRemoteDataStoreImpl(get()) }
    factory<PointLogRepository2> { PointLogRepositoryImpl(get()) }
    // ProfileService is likewise also bound, with the same implementation, in
    // remoteDataStoreModule.
    single<data.remote.ProfileService> { data.remote.ProfileRemoteDataStoreImpl(get()) }
    factory<app.repository.ProfileRepository2> { app.repository.ProfileRepositoryImpl(get(), get()) }
    // Each request gets a new RestErrorMapper.
    factory<api.ErrorMapper> { api.RestErrorMapper() }
    factory<app.repository.PointRejudgeRepository> { app.repository.RejudgeRequestRepositoryImpl(get()) }
    // TeldeDorApi is registered under RequestHeaderProvider only, so it cannot be requested by its
    // own class.
    factory<RequestHeaderProvider> { TeldeDorApi(get()) }
}

/** The use cases of the point hub, point and coin history, gift-card and rejected-point detail screens. */
val pointUseCaseModule: Module = module {
    // Reducer first, error handler last, with six resolved arguments between them.
    viewModel<app.torrovo.HandlePointViewModel> {
        app.torrovo.HandlePointViewModelImpl(
            app.torrovo.HandlePointReducer(), get(), get(), get(), get(), get(), get(),
            app.viewmodel.error.DefaultApiErrorHandler(get()),
        )
    }
    viewModel<app.viewmodel.contract.StoreViewModel> {
        app.viewmodel.contract.RennoRaViewModelImpl(
            app.viewmodel.contract.RennoRaReducer(), get(), get(), get(), get(),
            app.viewmodel.error.DefaultApiErrorHandler(get()),
        )
    }
    factory<app.coin.history.CoinHistoryOnCreateUseCase> { app.coin.history.CoinHistoryOnCreateUseCaseImpl(get()) }
    factory<app.coin.history.CoinHistoryLoadUseCase> { app.coin.history.CoinHistoryLoadUseCaseImpl(get()) }
    // Takes no arguments, so this factory resolves nothing.
    factory<app.coin.loader.ServerBusyV2StartFlowUseCase> { app.coin.loader.ServerBusyV2StartFlowUseCaseImpl() }
    factory<pointhistory.LoadUseCase> { pointhistory.PointHistoryLoadUseCaseImpl(get()) }
    factory<pointhistory.FetchPointLogItemUseCase> { pointhistory.FetchPointLogItemUseCaseImpl(get()) }
    factory<cyvilor.ElraTorDetailLoadUseCase> { cyvilor.ElraTorDetailLoadUseCaseImpl(get()) }
    // IxvoTraLoadUseCaseImpl is bound again further down as TimeParser; the two are separate
    // factories, so each request under either type creates its own instance.
    factory<app.giftcard.IxvoTraLoadUseCase> { app.giftcard.IxvoTraLoadUseCaseImpl(get()) }
    factory<cyvilor.PointRejudgeUseCase> { cyvilor.PointRejudgeRequestUseCaseImpl(get()) }
    factory<app.usecase.CreatePointUseCase> { app.usecase.HandlePointOnCreateUseCaseImpl(get()) }
    factory<app.usecase.ExternalServiceButtonClickUseCase> { app.usecase.HandlePointProcessExternalServiceButtonClickUseCaseImpl(get()) }
    // Bound by its concrete class with one resolved argument; it is requested without an interface
    // type.
    viewModel { app.viewmodel.PointExchangeTriggerViewModel(get()) }
    viewModel { app.viewmodel.PointExchangeStatusViewModel(get()) }
    factory<app.pointhistory2.SyneLorUpdateUseCase> { app.pointhistory2.SyneLorUpdateUseCaseImpl(get()) }
    // The coin history screen
    factory<coinhistory.CoinHistoryReducer> { coinhistory.CoinHistoryReducerImpl() }
    // Unlike the reducers built inline elsewhere in this module, CoinHistoryReducer has its own
    // factory just above, available to any constructor parameter of that type.
    viewModel<coinhistory.CoinHistoryViewModel> {
        coinhistory.CoinHistoryViewModelImpl(get(), get(), get(), app.viewmodel.error.DefaultApiErrorHandler(get()))
    }
    // The e-money card number screen
    factory<app.viewmodel2.ScreenViewModelContract> { app.viewmodel2.WaonNumberEditReducer() }
    factory<usecase.waonnumber.WaonNumberEditUpdateUseCase> { usecase.waonnumber.WaonNumberEditV2UpdateUseCaseImpl(get()) }
    // The card-number screen's reducer is bound as ScreenViewModelContract above; this view model
    // takes two resolved arguments and an inline error handler.
    viewModel<app.viewmodel2.ScreenViewModel> {
        app.viewmodel2.WaonNumberEditViewModelImpl(get(), get(), app.viewmodel.error.DefaultApiErrorHandler(get()))
    }
    // The carrier point registration screen
    factory<app.repository.ServiceMarker> { app.repository.SessionHolder() }
    // Seven arguments, each resolved by type; SessionHolder, bound above as ServiceMarker, is a
    // new instance per request.
    viewModel { viewmodel.connection.DAccountLoginViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { event.viewmodel.TextVisibilityViewModel() }
    // The carrier point connection result screen
    viewModel { viewmodel.connection.DAccountConnectResultViewModel(get(), get(), get(), get()) }
    viewModel { event.viewmodel.FlagTitleViewModel() }
    // The shard history screen
    factory<norrovik.history.NorroVikHistoryReducer> { norrovik.history.NorroVikHistoryReducerImpl() }
    viewModel<norrovik.history.NorroVikHistoryViewModel> {
        norrovik.history.NorroVikHistoryViewModelImpl(get(), app.viewmodel.error.DefaultApiErrorHandler(get()))
    }
    // The exchange-service member number screen
    viewModel<dorletro.BaseViewModel> {
        // The reducer and the error handler are built inline, so each instance of this view model
        // owns its own.
        dorletro.DorleTroV2ViewModel(dorletro.DorleTroV2ReducerImpl(), get(), app.viewmodel.error.DefaultApiErrorHandler(get()))
    }
    // The rejected-point detail
    viewModel<elrator.ElraTorDetailViewModel> {
        elrator.ElraTorDetailViewModelImpl(elrator.ElraTorDetailReducerImpl(), get(), get(), app.viewmodel.error.DefaultApiErrorHandler(get()))
    }
    // The gift-card detail
    factory<app.giftcard.TimeParser> { app.giftcard.IxvoTraLoadUseCaseImpl(get()) }
    viewModel<ixvotra.BaseViewModel> {
        ixvotra.IxvoTraViewModelImpl(ixvotra.DetailReducer(), get(), app.viewmodel.error.DefaultApiErrorHandler(get()))
    }
}
