package app.di

import app.preference.CodePreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import ui.viewmodel.ApplicationSettingsViewModel
import ui.viewmodel.ApplicationSettingsViewModelImpl
import ui.viewmodel.SettingsReducerImpl
import app.viewmodel.error.DefaultApiErrorHandler
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The settings screens inject the preference manager by its own class.
 */
val p13Module: Module = module {
    // CodePreferenceManager: a single of coreModule (CoreModule.kt)
    // p05c: the application settings screen, its store made for each view model
    viewModel<ApplicationSettingsViewModel> { ApplicationSettingsViewModelImpl(SettingsReducerImpl(), DefaultApiErrorHandler(get())) }
}
