/*
 * Registers the startup action creator as a Koin view model, kept for its owner's lifecycle.
 */
package app.di

import app.startup.StartupActionCreator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The start's sign-in action creator.
 */
val startupModule: Module = module {
    // All eight arguments resolve by type.
    viewModel { StartupActionCreator(get(), get(), get(), get(), get(), get(), get(), get()) }
}
