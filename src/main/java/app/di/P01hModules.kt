package app.di

import app.startup.StartupActionCreator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * P01 definitions of the fourth round: the start's sign-in action creator.
 */
val p01hModule: Module = module {
    viewModel { StartupActionCreator(get(), get(), get(), get(), get(), get(), get(), get()) }
}
