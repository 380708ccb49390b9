package app.di

import analytics.DataSynchronizer
import org.koin.core.module.Module
import org.koin.dsl.module

/** The profile sync the profile editor's action creator runs (the editor's view models: viewModelModule2). */
val profileSyncModule: Module = module {
    factory { DataSynchronizer(get(), get()) }
}
