package app.di

import app.ui2.CallViewModel
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The quest detail's call view model.
 */
val questCallViewModelModule: Module = module {
    viewModel { CallViewModel(get()) }
}
