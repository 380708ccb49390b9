/*
 * Registers home's ad, campaign-list, EvsaBex and barcode-check view models and action creators,
 * and binds EvsaBexFactory and EvsaBexRepository as factories, so each injection builds new ones.
 */
package app.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Home's pages and what they use. */
val homePageModule: Module = module {
    // Declared with viewModel, so one instance lives per ViewModelStoreOwner and survives
    // configuration changes, unlike the MrecAdController factory next.
    viewModel { app.effect.MatterEffectHelper() }
    factory { app.widgets.MrecAdController(get()) }
    viewModel { app.evsabex.presenter.HomeAdViewModel(get(), get(), get(), get()) }
    viewModel { actioncreator.home.HomeAdActionCreator(get(), get(), get(), get(), get()) }
    viewModel { jp.cyrinix.code.actioncreator.home.NewCampaignListActionCreator(get(), get(), get()) }
    factory<app.mapper.EvsaBexFactory> { app.mapper.EvsaBexMapper() }
    factory<app.repository.EvsaBexRepository> { app.repository.EvsaBexListRepositoryImpl(get(), get(), get(), get(), get()) }
    viewModel { app.evsabex.presenter.EvsaBexViewModel(get(), get(), get(), get()) }
    viewModel { actioncreator.home.EvsaBexActionCreator(get(), get(), get(), get(), get(), get()) }
    viewModel { actioncreator.home.NewBarcodeCheckActionCreator(get(), get(), get()) }
}
