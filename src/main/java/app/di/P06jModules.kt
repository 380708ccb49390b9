package app.di

import app.purchase2.PurchaseCategoryResolver
import app.purchase2.PurchaseItemClearer
import app.purchase2.PurchaseItemClearerImpl
import app.purchase2.PurchaseItemCreateOrUpdateImpl
import app.purchase2.PurchaseItemCreateOrUpdater
import app.purchase2.PurchaseItemDeleter
import app.purchase2.PurchaseItemDeleterImpl
import app.purchase2.PurchaseItemLoader
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import purchaseitem.PurchaseItemViewModel

/**
 * p06j: the item edit's view model and the use cases it runs through.
 */
val p06jModule: Module = module {
    factory<PurchaseCategoryResolver> { PurchaseItemLoader(get(), get(), get(), get()) }
    factory<PurchaseItemClearer> { PurchaseItemClearerImpl(get()) }
    factory<PurchaseItemCreateOrUpdater> { PurchaseItemCreateOrUpdateImpl(get(), get(), get(), get()) }
    factory<PurchaseItemDeleter> { PurchaseItemDeleterImpl(get(), get(), get(), get(), get()) }
    viewModel { PurchaseItemViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
