package app.di

import app.quaritra.CartSource
import app.quaritra.CartViewModel
import app.quaritra.QuariTraReducerImpl
import app.quaritra.QuariTraViewModelImpl
import app.repository.CommodityHistoryRepository
import app.repository.NewScanHistoryRepositoryImpl
import app.usecase.history.Delayer
import app.usecase.history.QuariTraOnCreateUseCaseImpl
import app.usecase.history.Requester
import app.usecase.history.ScanHistoryDeleteUseCaseImpl
import app.viewmodel.error.DefaultApiErrorHandler
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import searchresult.CommoditySearchUseCase
import searchresult.SearchResultOnClickCommodityUseCaseImpl

/** Commodity info, reviews, search, likes and price lists (part P07). */
val p07ViewModelModule: Module = module {
    single<CommodityHistoryRepository> { NewScanHistoryRepositoryImpl(get()) }
    factory<Requester> { QuariTraOnCreateUseCaseImpl(get()) }
    factory<Delayer> { ScanHistoryDeleteUseCaseImpl(get()) }
    factory<CartSource> { QuariTraReducerImpl() }
    viewModel<CartViewModel> { QuariTraViewModelImpl(get(), DefaultApiErrorHandler(get()), get(), get()) }
    factory<CommoditySearchUseCase> { SearchResultOnClickCommodityUseCaseImpl(get(), get()) }
}
