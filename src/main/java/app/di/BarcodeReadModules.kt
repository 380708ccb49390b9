/*
 * Declares the Koin view models for the barcode read flow; the action creator's two
 * receipt-matching helpers are built inline instead of being registered.
 */
package app.di

import actioncreator.ShopActionViewModel
import actioncreator.shop.PurchaseBarcodeReadV3ActionCreator
import app.matching.ReceiptMatchingHelperImpl
import app.matching.ReceiptMatchingScoreHelperImpl
import app.purchase.barcode.CommodityRegisterViewModel
import app.purchase.barcode.PurchaseBarcodeReadV3ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The barcode read (its action creator and view model) and the new-commodity register it opens. */
val barcodeReadModule: Module = module {
    viewModel {
        // Sixteen arguments: eleven resolved by type, then the two helpers built here (positions
        // 12 and 13), then three more. The helpers are not registered, so nothing else can get()
        // them, and each action creator owns its own pair.
        PurchaseBarcodeReadV3ActionCreator(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            ReceiptMatchingScoreHelperImpl(get(), get(), get(), get(), get()),
            ReceiptMatchingHelperImpl(get(), get(), get(), get(), get(), get()),
            get(), get(), get()
        )
    }
    viewModel { PurchaseBarcodeReadV3ViewModel(get()) }
    viewModel { CommodityRegisterViewModel(get()) }
    // ShopActionViewModel needs three resolved dependencies, each found by its parameter type when
    // a screen requests it.
    viewModel { ShopActionViewModel(get(), get(), get()) }
}
