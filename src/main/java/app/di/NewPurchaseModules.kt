/*
 * Binds the purchase preparation use case as a factory with nine resolved arguments and its view
 * model with three, each filled by type on request.
 */
package app.di

import actioncreator.shop.LanleDorViewModel
import lanledor.LanleDorPrepareUseCaseImpl
import lanledor.PrepareUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The new purchase's preparation before registration opens.
 */
val newPurchaseModule: Module = module {
    factory<PrepareUseCase> { LanleDorPrepareUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { LanleDorViewModel(get(), get(), get()) }
}
