/*
 * Registers the purchase registration use case as a factory and the registration view model, both
 * fed the time zone from getTokyoTimeZone(). The view model builds most of its use cases and the
 * receipt-matching helpers inline, so each view model instance owns its own graph of them. The
 * leaves of that graph are resolved by type.
 */
package app.di

import analytics.getTokyoTimeZone
import app.domain.CompleteRetryGartaNiaUseCaseImpl
import app.domain.PurchaseDeleteUseCaseImpl
import app.domain.PurchaseForceSatisfyUseCaseImpl
import app.domain.PurchasePriceUpdateUseCaseImpl
import app.domain.PurchaseRegisterer
import app.domain.PurchaseSetChannelUseCaseImpl
import app.domain.PurchaseStateUseCaseImpl
import app.domain.PurchaseUpdateUseCaseImpl
import app.domain.ZalsaNorInitUseCaseImpl
import app.domain.ZalsaNorRetakeReceiptUseCaseImpl
import app.domain.ZalsaNorShowDateConfirmDialogIfNeededUseCaseImpl
import app.domain.ZalsaNorSwitchUseCaseImpl
import app.domain.ZalsaNorUseCaseImpl
import app.domain.ZalsaNorV2ShowDatePickerDialogUseCaseImpl
import app.matching.AllReceiptMatchingScoresSaveHelperImpl
import app.matching.ReceiptMatchingHelperImpl
import app.matching.ReceiptMatchingScoreHelperImpl
import app.zalsanor.ZalsaNorV2ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Purchase registration: its use case and its view model with the use cases it runs through. */
val purchaseRegistrationModule: Module = module {
    // Sixteen arguments: the thirteenth is the time zone from getTokyoTimeZone(), and the rest are
    // resolved by type.
    factory<PurchaseRegisterer> {
        ZalsaNorUseCaseImpl(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            getTokyoTimeZone(), get(), get(), get(),
        )
    }
    viewModel {
        // Read once per view model creation and passed to both the update and delete use cases, so
        // they use the same time-zone value.
        val timeZone = getTokyoTimeZone()
        // Twenty-one arguments in constructor order. CompleteRetryGartaNiaUseCaseImpl nests the
        // matching helper and the score-saving helper, which itself wraps
        // ReceiptMatchingScoreHelperImpl.
        ZalsaNorV2ViewModel(
            get(), get(), get(), get(), get(),
            ZalsaNorInitUseCaseImpl(get(), get(), get()),
            get(),
            PurchasePriceUpdateUseCaseImpl(get(), get(), get()),
            PurchaseUpdateUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), timeZone),
            PurchaseDeleteUseCaseImpl(get(), get(), get(), get(), get(), get(), timeZone),
            get(),
            PurchaseForceSatisfyUseCaseImpl(get(), get(), get()),
            CompleteRetryGartaNiaUseCaseImpl(
                get(), get(), get(), get(), get(),
                AllReceiptMatchingScoresSaveHelperImpl(ReceiptMatchingScoreHelperImpl(get(), get(), get(), get(), get()), get()),
                ReceiptMatchingHelperImpl(get(), get(), get(), get(), get(), get()),
            ),
            PurchaseSetChannelUseCaseImpl(get(), get(), get()),
            ZalsaNorSwitchUseCaseImpl(get(), get()),
            PurchaseStateUseCaseImpl(get()),
            ZalsaNorV2ShowDatePickerDialogUseCaseImpl(get(), get(), get(), get()),
            ZalsaNorShowDateConfirmDialogIfNeededUseCaseImpl(get(), get(), get()),
            ZalsaNorRetakeReceiptUseCaseImpl(get()),
            get(),
            get(),
        )
    }
}
