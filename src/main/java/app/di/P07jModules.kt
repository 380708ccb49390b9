package app.di

import app.rennora.contract.PrivoTraReducer
import app.rennora.contract.PrivoTraViewModelImpl
import app.rennora.contract.ScreenContract
import app.rennora.contract.ScreenViewModel
import app.viewmodel.error.DefaultApiErrorHandler
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import privotra.CommodityDataSource
import privotra.PrivoTraLoadUseCaseImpl
import privotra.PrivoTraOnRewardContentsClickUseCase
import privotra.PrivoTraOnRewardContentsClickUseCaseImpl

/** The shop price list (PrivoTra). */
val p07jViewModelModule: Module = module {
    factory<ScreenContract> { PrivoTraReducer() }
    factory<CommodityDataSource> { PrivoTraLoadUseCaseImpl(get(), get()) }
    factory<PrivoTraOnRewardContentsClickUseCase> { PrivoTraOnRewardContentsClickUseCaseImpl(get()) }
    viewModel<ScreenViewModel> { PrivoTraViewModelImpl(get(), get(), get(), get(), DefaultApiErrorHandler(get())) }
}
