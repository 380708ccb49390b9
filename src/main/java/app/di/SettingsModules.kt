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
import mypage2.MyPageV3Reducer
import mypage2.MyPageV3ViewModel
import aboutapp2.AboutAppUiState
import aboutapp2.AboutAppViewModel
import aboutapp2.SnsSheetReducer
import textanim.ReviewLauncher

/**
 * The settings screens inject the preference manager by its own class.
 */
val settingsModule: Module = module {
    // CodePreferenceManager: a single of coreModule (CoreModule.kt)
    // The application settings screen, its store made for each view model
    viewModel<ApplicationSettingsViewModel> { ApplicationSettingsViewModelImpl(SettingsReducerImpl(), DefaultApiErrorHandler(get())) }
    // My page and the about screen, each store made for its view model
    viewModel { MyPageV3ViewModel(MyPageV3Reducer(), get(), get(), get(), DefaultApiErrorHandler(get())) }
    viewModel<AboutAppUiState> { AboutAppViewModel(SnsSheetReducer(), get(), get(), DefaultApiErrorHandler(get())) }
    factory { ReviewLauncher() }
}
