package app.di

import actioncreator.home.GlobalMenuActionCreator
import actioncreator.login.JwtEmailHelper
import actioncreator.login.JwtEmailParser
import actioncreator.profile.EmailEditActionCreator
import analytics.ContentReader
import analytics.UriContentReader
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The global menu's and the e-mail edit's action creators,
 * the Apple id-token e-mail reader and the content reader.
 */
val commonScreenModule: Module = module {
    viewModel { GlobalMenuActionCreator(get(), get(), get(), get()) }
    factory { EmailEditActionCreator(get(), get(), get(), get()) }
    viewModel { app.viewmodel3.DialogStateViewModel() }
    factory<JwtEmailHelper> { JwtEmailParser() }
    factory<ContentReader> { UriContentReader(androidContext()) }
    // One trace map for the process, so a trace started on one screen can be stopped on another.
    single<analytics.PerformanceMonitor> { analytics.PerformanceTraceManager() }
}
