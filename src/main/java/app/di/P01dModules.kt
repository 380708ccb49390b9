package app.di

import app.ui2.CallViewModel
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * P01 view models of the second round: the quest detail's call view model.
 */
val p01dViewModelModule: Module = module {
    viewModel { CallViewModel(get()) }
}
