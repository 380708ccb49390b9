package app.di

import jp.cyrinix.code.data.local.database.CODEDatabase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The database store that di/LocalDataModule.kt does not declare. It shares the one CODEDatabase
 * that di/LocalDataModule.kt defines.
 */
val databaseStoreModule: Module = module {
    single<app.data.local.ReviewRepository> { app.data.local.CommodityInfoLocalDataStoreImpl(get<CODEDatabase>()) }
}
