/*
 * Binds each use case interface to its implementation as a Koin factory, so every injection builds
 * a new instance whose get() arguments Koin resolves by type from the loaded modules.
 */
package di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The movement bottle's use cases and helpers, which the view models of unnamed.appModule get.
 */
fun createDomainModule(): Module = module {
    factory<app.zenvirio.usecase.ZenviRioOnCreateUseCase> { app.zenvirio.usecase.ZenviRioOnCreateUseCaseImpl(get(), get(), get()) }
    factory<app.zenvirio.usecase.ZenviRioLoadUseCase> { app.zenvirio.usecase.ZenviRioLoadUseCaseImpl(get()) }
    factory<app.zenvirio.usecase.ExchangeZenviRioUseCase> { app.zenvirio.usecase.ExchangeZenviRioUseCaseImpl(get(), get(), get(), get()) }
    factory<app.zenvirio.usecase.ZenviRioWaitHelper> { app.zenvirio.usecase.ZenviRioWaitHelperImpl() }
    factory<app.async.AsyncValueSource> { app.async.ZenviRioTutorialRewardUseCaseImpl(get(), get(), get()) }
    // Registered under its own class, not an interface.
    factory { dispatch.DelayActionCreatorHelper() }
}
