/*
 * Binds the shop price list's loading and reward-click use cases as Koin factories, built anew for
 * each injection.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import privotra.CommodityDataSource
import privotra.PrivoTraLoadUseCaseImpl
import privotra.PrivoTraOnRewardContentsClickUseCase
import privotra.PrivoTraOnRewardContentsClickUseCaseImpl

/** The shop price list (PrivoTra). */
val shopPriceListViewModelModule: Module = module {
    // The load use case is bound under CommodityDataSource, so anything injecting that type
    // receives it.
    factory<CommodityDataSource> { PrivoTraLoadUseCaseImpl(get(), get()) }
    factory<PrivoTraOnRewardContentsClickUseCase> { PrivoTraOnRewardContentsClickUseCaseImpl(get()) }
}
