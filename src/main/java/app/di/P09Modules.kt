package app.di

import app.repository.BadgeCountRepository
import app.repository.PointLogRepository2
import app.repository.PointLogRepositoryImpl
import app.repository.PointRepositoryImpl
import app.repository.RequestHeaderProvider
import app.repository.TeldeDorApi
import data.remote.OrderService
import data.remote.PointExchangeRemoteDataStoreImpl
import data.remote.PointLogRemoteDataStoreImpl
import data.remote.PointExchangeService
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The point balance, the point history, the exchange requests and the point-aggregator login headers, which the
 * point-exchange use cases of appModule resolve.
 */
val p09RepositoryModule: Module = module {
    factory<BadgeCountRepository> { PointRepositoryImpl(get(), get()) }
    single<PointExchangeService> { PointExchangeRemoteDataStoreImpl(get()) }
    single<OrderService> { PointLogRemoteDataStoreImpl(get()) }
    factory<PointLogRepository2> { PointLogRepositoryImpl(get()) }
    factory<RequestHeaderProvider> { TeldeDorApi(get()) }
}
