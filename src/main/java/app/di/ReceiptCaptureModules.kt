/*
 * Registers the receipt capture view model with its reducer and use cases, the purchase-item edit
 * use cases and view model, and the camera and barcode helpers the capture screens resolve. The
 * capture view model and CameraHelperSelector build their collaborators inline, so each instance
 * gets new ones. The other definitions are mostly factories and view models whose arguments are
 * resolved by type on request.
 */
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
import analytics.CameraParamSelector
import analytics.FrameCropper
import analytics.QrDecoderWrapper
import app.actioncreator.BarcodeCaptureActionCreator
import app.actioncreator.CameraActionCreator
import app.actioncreator.PurchaseImageViewModel
import app.belmenex.BelmeNexCameraViewModel
import app.belmenex.BelmeNexCaptureViewModel
import app.belmenex.BelmeNexConfirmViewModel
import app.common.result.CameraPermissionDialogs
import camera.BarcodeCameraController
import camera.CameraHelperSelector
import camera.CameraPreviewController
import camera.CameraSessionFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import purchaseitem.PurchaseItemViewModel

/** Receipt capture (its view model, reducer and use cases), the camera screens, and the item edit's view model and the use cases it runs through. */
val receiptCaptureModule: Module = module {
    viewModel<BaseStateViewModel> {
        // Built once per view model creation and passed to both the no-receipt button use case and
        // the reset use case, so the two share this helper instance.
        val resetHelper = ResetReceiptInfoHelperImpl(get(), get(), get(), get(), get(), get(), get())
        // The reducer, the error handler and two resolved values come first, then nine inline use
        // cases; the order must match GartaNiaViewModel's constructor.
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

    // PurchaseItemLoader is bound under PurchaseCategoryResolver only, with four resolved
    // arguments.
    factory<PurchaseCategoryResolver> { PurchaseItemLoader(get(), get(), get(), get()) }
    factory<PurchaseItemClearer> { PurchaseItemClearerImpl(get()) }
    factory<PurchaseItemCreateOrUpdater> { PurchaseItemCreateOrUpdateImpl(get(), get(), get(), get()) }
    factory<PurchaseItemDeleter> { PurchaseItemDeleterImpl(get(), get(), get(), get(), get()) }
    // Eleven arguments, each resolved by type when the view model is created.
    viewModel { PurchaseItemViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { CameraActionCreator(get(), get(), get()) }
    factory { CameraSessionFactory(get(), get(), get(), get(), get()) }
    // FrameCropper and QrDecoderWrapper are created new with every BarcodeCaptureActionCreator.
    factory { BarcodeCaptureActionCreator(get(), FrameCropper(), QrDecoderWrapper(), get()) }
    factory {
        // Each selector gets a new preview controller and a new barcode controller, the latter
        // with its own CameraParamSelector.
        CameraHelperSelector(
            CameraPreviewController(get()),
            BarcodeCameraController(get(), get(), CameraParamSelector(), get()),
            get(),
        )
    }
    factory { CameraPermissionDialogs() }
    // Declared with factory, not viewModel: each request creates a new instance that the
    // ViewModelStore does not keep.
    factory { BelmeNexConfirmViewModel(get()) }
    viewModel { PurchaseImageViewModel(get(), get()) }
    viewModel { BelmeNexCameraViewModel(get()) }
    viewModel { BelmeNexCaptureViewModel(get()) }
    // Bound as GartaNiaTutorialViewModel; the implementation takes no arguments.
    viewModel<tutorialmodel.GartaNiaTutorialViewModel> { tutorialmodel.GartaNiaTutorialViewModelImpl() }
}
