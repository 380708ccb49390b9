package app.di

import app.externalservices.ExternalServicesOnCreateUseCaseImpl
import app.externalservices.SearchRepository
import app.mypage.usecase.AccountHelper
import app.mypage.usecase.FeatureFlagUseCaseImpl
import app.mypage.usecase.SeldaToButtonClickUseCaseImpl
import app.mypage.usecase.MyPageV3OnCreateUseCaseImpl
import app.mypage.usecase.StateHolder
import app.mypage.usecase.SyncService
import app.usecase.ApiLevelCheckUseCaseImpl
import app.usecase.CreatePointUseCase
import app.usecase.ExternalServiceButtonClickUseCase
import app.usecase.GachaUseCase
import app.usecase.HandlePointOnClickGachaUseCaseImpl
import app.usecase.HandlePointOnClickZalsaNorUseCaseImpl
import app.usecase.HandlePointOnClickShardUseCaseImpl
import app.usecase.HandlePointOnCreateUseCaseImpl
import app.usecase.HandlePointProcessExternalServiceButtonClickUseCaseImpl
import app.usecase.OfferwallStatusUseCase
import app.usecase.PointUseCase
import app.usecase.ZalsaNorUseCase
import rennora.BindingHelper
import rennora.CacheProvider
import rennora.RennoRaOnClickGachaUseCaseImpl
import rennora.RennoRaOnClickZalsaNorUseCase
import rennora.RennoRaOnClickZalsaNorUseCaseImpl
import rennora.RennoRaOnClickShardUseCaseImpl
import rennora.RennoRaOnCreateUseCase
import rennora.RennoRaOnCreateUseCaseImpl
import newuser.GetUserIdUseCase
import newuser.GetUserIdUseCaseImpl
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Every binding is a factory, so each injection builds a new instance and nothing here is shared
 * or cached between callers.
 */
val appModule2 =
    module {
        factory<AccountHelper> { provideAccountHelper() }
        factory<SyncService> { provideSyncService() }
        // Koin binds by the type in angle brackets, not by the provider's name: a request for
        // RennoRaOnCreateUseCase gets RennoRaOnCreateUseCaseImpl.
        factory<RennoRaOnCreateUseCase> { provideOrderRepository() }
        factory<BindingHelper> { provideBindingHelper() }
        factory<RennoRaOnClickZalsaNorUseCase> { provideSessionHelper() }
        factory<CacheProvider> { provideCacheProvider() }
        factory<GetUserIdUseCase> { provideGetUserIdUseCase() }
        factory<CreatePointUseCase> { provideListHandler() }
        factory<GachaUseCase> { provideBindingHandler() }
        factory<ExternalServiceButtonClickUseCase> { provideListHelper() }
        factory<PointUseCase> { provideTrackerHelper() }
        factory<ZalsaNorUseCase> { provideSessionAdapter() }
        factory<OfferwallStatusUseCase> { provideAdapterHolder() }
        factory<SearchRepository> { provideSearchRepository() }
        factory<StateHolder> { provideStateHolder() }
    }

/**
 * Each get() resolves its constructor argument by that parameter's type from the same scope. A
 * type with no definition throws when this factory first runs, not when the module loads.
 */
private fun Scope.provideAccountHelper(): AccountHelper =
    FeatureFlagUseCaseImpl(
        get(),
    )

private fun Scope.provideBindingHandler(): GachaUseCase =
    HandlePointOnClickGachaUseCaseImpl(
        get(),
    )

/**
 * The four get() calls are matched to the parameters by type, so reordering constructor parameters
 * needs no change here as long as every type stays resolvable.
 */
private fun Scope.provideSyncService(): SyncService = MyPageV3OnCreateUseCaseImpl(
    get(),
    get(),
    get(),
    get(),
)

private fun Scope.provideSessionAdapter(): ZalsaNorUseCase =
    HandlePointOnClickZalsaNorUseCaseImpl(
        get(),
    )

private fun Scope.provideListHelper(): ExternalServiceButtonClickUseCase =
    HandlePointProcessExternalServiceButtonClickUseCaseImpl(
        get(),
    )

private fun Scope.provideStateHolder(): StateHolder =
    SeldaToButtonClickUseCaseImpl(
        get(),
    )

private fun Scope.provideGetUserIdUseCase(): GetUserIdUseCase =
    GetUserIdUseCaseImpl(
        get(),
    )

private fun Scope.provideTrackerHelper(): PointUseCase =
    HandlePointOnClickShardUseCaseImpl(
        get(),
    )

private fun Scope.provideSessionHelper(): RennoRaOnClickZalsaNorUseCase =
    RennoRaOnClickZalsaNorUseCaseImpl(get())

private fun Scope.provideListHandler(): CreatePointUseCase =
    HandlePointOnCreateUseCaseImpl(
        get(),
    )

private fun Scope.provideAdapterHolder(): OfferwallStatusUseCase =
    ApiLevelCheckUseCaseImpl(
        get(),
    )

/**
 * Adding a constructor parameter means adding a matching get() here, or this call no longer
 * compiles.
 */
private fun Scope.provideSearchRepository(): SearchRepository =
    ExternalServicesOnCreateUseCaseImpl(
        get(),
        get(),
        get(),
    )

private fun Scope.provideCacheProvider(): CacheProvider =
    RennoRaOnClickShardUseCaseImpl(
        get(),
    )

private fun Scope.provideBindingHelper(): BindingHelper =
    RennoRaOnClickGachaUseCaseImpl(
        get(),
    )

private fun Scope.provideOrderRepository(): RennoRaOnCreateUseCase =
    RennoRaOnCreateUseCaseImpl(
        get(),
        get(),
        get(),
    )
