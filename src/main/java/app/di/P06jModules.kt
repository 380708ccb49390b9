package app.di

import app.capture.BaseStateViewModel
import app.capture.CaptureReducer
import app.capture.GartaNiaViewModel
import app.purchase2.PurchaseCategoryResolver
import app.purchase2.PurchaseItemClearer
import app.purchase2.PurchaseItemClearerImpl
import app.purchase2.PurchaseItemCreateOrUpdateImpl
import app.purchase2.PurchaseItemCreateOrUpdater
import app.purchase2.PurchaseItemDeleter
import app.purchase2.PurchaseItemDeleterImpl
import app.purchase2.PurchaseItemLoader
import app.viewmodel.error.DefaultApiErrorHandler
import gartania.BackRequestUseCaseImpl
import gartania.CameraToggleUseCaseImpl
import gartania.CancelUseCaseImpl
import gartania.CreateUseCaseImpl
import gartania.DiscardLongReceiptConfirmationUseCaseImpl
import gartania.LongReceiptModeToggleUseCaseImpl
import gartania.NoReceiptButtonClickUseCaseImpl
import gartania.PictureTakenUseCaseImpl
import gartania.ResetNoReceiptsPurchaseInfoUseCaseImpl
import gartania.ResetReceiptInfoHelperImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import purchaseitem.PurchaseItemViewModel

/** Receipt capture: its view model, reducer and use cases; the item edit's view model and the use cases it runs through. */
val p06jModule: Module = module {
    viewModel<BaseStateViewModel> {
        val resetHelper = ResetReceiptInfoHelperImpl(get(), get(), get(), get(), get(), get(), get())
        GartaNiaViewModel(
            CaptureReducer(),
            DefaultApiErrorHandler(get()),
            get(),
            get(),
            CreateUseCaseImpl(get(), get(), get()),
            CameraToggleUseCaseImpl(get()),
            PictureTakenUseCaseImpl(get(), get(), get()),
            BackRequestUseCaseImpl(get()),
            CancelUseCaseImpl(get(), get()),
            NoReceiptButtonClickUseCaseImpl(get(), get(), resetHelper),
            ResetNoReceiptsPurchaseInfoUseCaseImpl(resetHelper),
            LongReceiptModeToggleUseCaseImpl(get(), get()),
            DiscardLongReceiptConfirmationUseCaseImpl(get(), get()),
        )
    }

    factory<PurchaseCategoryResolver> { PurchaseItemLoader(get(), get(), get(), get()) }
    factory<PurchaseItemClearer> { PurchaseItemClearerImpl(get()) }
    factory<PurchaseItemCreateOrUpdater> { PurchaseItemCreateOrUpdateImpl(get(), get(), get(), get()) }
    factory<PurchaseItemDeleter> { PurchaseItemDeleterImpl(get(), get(), get(), get(), get()) }
    viewModel { PurchaseItemViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
