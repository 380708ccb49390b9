package app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import purchaseflow.SpendingSummaryDialog

/**
 * The purchase registration screen's spending summary dialog.
 */
val spendingSummaryModule: Module = module {
    factory { SpendingSummaryDialog(get()) }
}
