package app.di

import app.repository.BadgeCountRepository
import app.repository.PointRepositoryImpl
import app.repository.RequestHeaderProvider
import app.repository.TeldeDorApi
import data.remote.PointExchangeRemoteDataStoreImpl
import data.remote.PointExchangeService
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The point balance, the exchange requests and the point-aggregator login headers, which the
 * point-exchange use cases of appModule resolve.
 */
val p09RepositoryModule: Module = module {
    factory<BadgeCountRepository> { PointRepositoryImpl(get(), get()) }
    single<PointExchangeService> { PointExchangeRemoteDataStoreImpl(get()) }
    factory<RequestHeaderProvider> { TeldeDorApi(get()) }
}
