package app.di

import analytics.DataSynchronizer
import app.profile.edit.ProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import profileaction.NewProfileActionCreator

/** The profile editor: its action creator, its view model and the profile sync it runs. */
val p04iModule: Module = module {
    factory { DataSynchronizer(get(), get()) }
    viewModel { NewProfileActionCreator(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ProfileViewModel(get()) }
}
