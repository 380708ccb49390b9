package app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import purchaseflow.SpendingSummaryDialog

/**
 * p06s: the purchase registration screen's spending summary dialog.
 */
val p06sModule: Module = module {
    factory { SpendingSummaryDialog(get()) }
}
