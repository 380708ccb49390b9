/*
 * Gathers the Koin definitions for purchase capture, purchase registration, receipt confirmation
 * and transfer of purchase records into one internal module that InteractorModules includes. Use
 * cases are mostly factories, so each injection builds a new one, while the receipt reader and
 * still-image processor are singles shared across the application. The receipt confirm and redo
 * view models build their use cases inline, giving each view model its own set. Explicit type
 * arguments on get<...>() pin down which binding fills a parameter.
 */
package app.di

import analytics.CrashReporter
import app.repository.VelsaNixRepositoryImpl
import app.repository.VerificationRepository
import data.remote.VelsaNixApi
import data.remote.VelsaNixRemoteDataStoreImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import usecase.velsanix.RequestTransferUseCase
import usecase.velsanix.ZenriVikRequestTransferUseCaseImpl
import velsanix.TransferProgressChecker
import velsanix.TransferProgressUseCase
import transferpurchaseprogress.VelsaNixProgressViewModel
import zenrivik.ZenriVikViewModel
import actioncreator.shop.PrePurchaseEditViewModel
import app.purchase.barcode.ConfirmViewModel

/**
 * Purchase capture, registration and purchase-record transfer.
 */
internal val purchaseModule = module {
    // A new VelsaNixRemoteDataStoreImpl over the shared ApiService per request;
    // remoteDataStoreModule also binds VelsaNixApi, as a single.
    factory<VelsaNixApi> { VelsaNixRemoteDataStoreImpl(get<remote.ApiService>()) }
    factory<VerificationRepository> {
        // The explicit type arguments select app.data.local.PreferenceStore, not the
        // app.preference one, together with the VelsaNixApi binding.
        VelsaNixRepositoryImpl(get<app.data.local.PreferenceStore>(), get<VelsaNixApi>())
    }
    factory<RequestTransferUseCase> { ZenriVikRequestTransferUseCaseImpl(get(), get()) }
    factory<TransferProgressUseCase> { TransferProgressChecker(get(), get()) }
    // Both transfer view models take their use case from the factories just above, so each gets a
    // fresh use case.
    viewModel { ZenriVikViewModel(get<RequestTransferUseCase>(), get<CrashReporter>()) }
    viewModel { VelsaNixProgressViewModel(get<TransferProgressUseCase>(), get<CrashReporter>()) }
    // The pre-purchase box (its repositories come with the purchase data stores)
    viewModel {
        // Ten resolved arguments come before the crash reporter; the tenth is requested explicitly
        // as VerificationRepository, the factory above.
        PrePurchaseEditViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get<VerificationRepository>(),
            get<CrashReporter>()
        )
    }
    viewModel { ConfirmViewModel(get()) }
    // Choosing one commodity when a barcode matches several
    factory { actioncreator.shop.CommodityActionCreator(get<analytics.ActionDispatcher>()) }
    // Takes the application's Resources from androidContext() when created.
    factory { app.commodity.ui.CommodityListViewHelper(get(), androidContext().resources) }
    viewModel { app.purchase.barcode.ChooseCommodityViewModel() }
    // The receipt confirm screen
    single<analytics.ReceiptReader> { analytics.ReceiptReaderImpl(androidContext()) }
    // single: one OpenCvStillImageProcessor per application, with one resolved argument.
    single<analytics.StillImageProcessor> { analytics.OpenCvStillImageProcessor(get()) }
    factory<receipt.confirm.SendReceiptFineFAEventUseCaseHelper> { receipt.confirm.SendReceiptFineFAEventUseCaseHelperImpl(get()) }
    factory<receipt.confirm.ProcessAfterReceiptAnalyzeUseCaseHelper> { receipt.confirm.ReceiptProcessAfterAnalyzeUseCaseHelperImpl(get(), get()) }
    factory<receipt.confirm.LanleBexV3RegisterReceiptUseCaseHelper> {
        receipt.confirm.LanleBexV3RegisterReceiptUseCaseHelperImpl(get(), get(), get(), get(), get(), get(), get())
    }
    // The reducer, the error handler and ten use cases are built inline here, so each
    // LanleBexViewModel instance owns them; only their own arguments come from the container.
    viewModel<lanlebex.LanleBexViewModel> {
        lanlebex.LanleBexViewModelImpl(
            lanlebex.LanleBexReducer(),
            app.viewmodel.error.DefaultApiErrorHandler(get()),
            receipt.confirm.LanleBexV3OnCreateUseCaseImpl(get()),
            receipt.confirm.LanleBexV3OnReceiptAnalyzeRequestUseCaseImpl(get(), get(), get(), get(), get()),
            receipt.confirm.LanleBexV3OnFetchShopNetworkErrorDialogRetryButtonClickUseCaseImpl(get()),
            receipt.confirm.GartaNiaContinuationUseCaseImpl(get(), get(), get()),
            receipt.confirm.ReceiptRetryOptionsUseCaseImpl(get(), get(), get()),
            receipt.confirm.ReceiptRetryOptionsLastButtonUseCaseImpl(get(), get(), get()),
            receipt.confirm.LanleBexV3ProcessRetryGartaNiaRequestUseCaseImpl(get(), get(), get()),
            receipt.confirm.LanleBexV3OnReceiptAnalyzeFailedDialogRetryButtonClickUseCaseImpl(get(), get()),
            receipt.confirm.ReceiptRegisterUseCaseImpl(get(), get(), get(), get()),
            receipt.confirm.LanleBexV3RegisterReceiptUseCaseImpl(get()),
        )
    }
    // The purchase image screen and the transfer redo screen
    factory<app.repository.TokenProvider> { app.repository.LocalSettingsRepositoryImpl(get()) }
    factory<app.purchase.image.PurchaseImageUpdateUseCase> {
        app.purchase.image.PurchaseImageUpdater(get(), get(), get(), get(), get())
    }
    factory<app.purchase.image.PurchaseImageDeleteUseCase> { app.purchase.image.PurchaseImageDeleter(get(), get()) }
    viewModel { purchase.image.PurchaseImageViewModel(get(), get(), get()) }
    viewModel {
        // The count and redo-transfer use cases are created inline per view model; only the crash
        // reporter and the use cases' own arguments are resolved.
        purchaseredo.PurchaseRedoViewModel(
            galdavo.VelsaNixCountUseCaseImpl(get()),
            galdavo.VelsaNixRedoRequestTransferUseCaseImpl(get(), get()),
            get<CrashReporter>()
        )
    }
    // The capture dispatcher; its countdown and capture requests go through the action bus
    viewModel {
        // The dispatcher is a new MainThreadRunner per request (a factory in AnalyticsModules);
        // the final argument is always the literal false.
        app.actioncreator.PreCameraViewModel(
            get<analytics.ActionDispatcher>(), get<app.preference.PreferenceStore>(), get(), get(), get(), get(),
            get<analytics.Analytics>(), false
        )
    }
    // ActionReceiver is a factory, so each BelmeNexResultViewModel gets its own
    // EventBusActionReceiver.
    viewModel { app.belmenex.BelmeNexResultViewModel(get<ui.viewmodel2.ActionReceiver>()) }
}
