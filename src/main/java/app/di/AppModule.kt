/*
 * Registers Koin factory bindings from point-exchange, Waon, TeldeDor, DorleTro, my-page, RennoRa
 * and external-service interfaces to their implementations. Each entry in defineAppModule hands
 * its Scope and parameters to a creator or Scope extension below. That creator builds the
 * implementation by resolving repositories or other use cases from the same scope at request time.
 * Every entry is a factory, so each injection gets a new instance, while the collaborators follow
 * their own definitions' lifetimes. Lookups happen lazily, so a missing repository definition
 * surfaces only when a dependent interface is first requested, not when this module loads.
 */
package app.di

import app.data.api.DateParser
import app.data.api.DayDataSource
import app.data.api.ItemProvider
import app.data.api.StateProvider
import app.pointexchange.LoadHistoryUseCase
import app.pointexchange.OnCreateUseCase
import app.pointexchange.PointExchangeUnregisterUseCase
import app.points.PointExchangeCall
import app.points.PointRepository
import app.repository.BadgeCountRepository
import app.repository.CampaignRepository
import app.repository.GroupRepository
import app.repository.PointLogRepository2
import app.repository.ProfileRepository2
import app.repository.RequestHeaderProvider
import app.repository.SubscriptionRepository
import teldedor.usecase.ExchangeSource
import teldedor.usecase.ExchangeUseCase
import teldedor.usecase.HistoryLoader
import teldedor.usecase.PointLoader
import teldedor.usecase.PointParser
import teldedor.usecase.PointSummaryLoader
import teldedor.usecase.ResultLoader
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import dravinex.usecase.DorleTroV2RegisterUseCase
import usecase.waonnumber.WaonNumberEditUpdateUseCase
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

/**
 * The bindings exist only once this module is passed to Koin at start-up; building the Module
 * object registers nothing by itself.
 */
val appModule = module { defineAppModule() }

/**
 * The interface in each factory's angle brackets is the lookup key, so keys must stay distinct.
 * With two definitions for one key, Koin either overrides or rejects the second, depending on its
 * configuration. The ExchangeUseCase and DateParser pairs below depend on fully qualified names to
 * stay separate.
 */
private fun Module.defineAppModule() {
    // OnCreateUseCase (PointExchangeDPointV2OnCreateUseCaseImpl)
    factory<OnCreateUseCase> { createDPointOnCreateUseCase(this, it) }

    // ExchangeUseCase (PointExchangeDPointV2ExchangeUseCaseImpl)
    factory<app.pointexchange.ExchangeUseCase> { createDPointExchangeUseCase(this, it) }

    // PointExchangeUnregisterUseCase (PointExchangeDPointV2UnregisterUseCaseImpl)
    factory<PointExchangeUnregisterUseCase> { createDPointUnregisterUseCase(this, it) }

    // LoadHistoryUseCase (PointExchangeDPointV2OnLoadHistoryUseCaseImpl)
    factory<LoadHistoryUseCase> { createDPointLoadHistoryUseCase(this, it) }

    // PointExchangeCall (PointBalanceFlowUseCase)
    factory<PointExchangeCall> { createPointBalanceFlowUseCase(this, it) }

    // DateParser (PointHistoryLoadUseCase)
    factory<app.points.DateParser> { createPointHistoryLoadUseCase(this, it) }

    // PointRepository (AmazonPointExchangeUseCase)
    factory<PointRepository> { createAmazonPointExchangeUseCase(this, it) }

    // pointexchange2.OnCreateUseCase (PointExchangeOnCreateUseCaseImpl)
    factory<pointexchange2.OnCreateUseCase> { createPointExchangeOnCreateUseCase(this, it) }

    // pointexchange2.OnLoadHistoryUseCase (PointExchangeOnLoadHistoryUseCaseImpl)
    factory<pointexchange2.OnLoadHistoryUseCase> { createPointExchangeOnLoadHistoryUseCase(this, it) }

    // pointexchange2.ExchangeUseCase (PointExchangeUseCaseImpl)
    factory<pointexchange2.ExchangeUseCase> { createPointExchangeUseCase(this, it) }

    // DorleTroV2RegisterUseCase (DorleTroV2RegisterUseCaseImpl)
    factory<DorleTroV2RegisterUseCase> { createDorleTroRegisterUseCase(this, it) }

    // StateProvider (PointExchangeWaonV2OnCreateUseCaseImpl)
    factory<StateProvider> { createWaonOnCreateUseCase(this, it) }

    // DateParser (PointExchangeWaonV2OnLoadHistoryUseCaseImpl)
    factory<DateParser> { createWaonOnLoadHistoryUseCase(this, it) }

    // ItemProvider (PointExchangeWaonV2OnInitBirthDayUseCaseImpl)
    factory<ItemProvider> { createWaonOnInitBirthDayUseCase(this, it) }

    // DayDataSource (PointExchangeWaonV2ExchangeUseCaseImpl)
    factory<DayDataSource> { createWaonExchangeUseCase(this, it) }

    // WaonNumberEditUpdateUseCase (WaonNumberEditUpdateUseCaseImpl)
    factory<WaonNumberEditUpdateUseCase> { createWaonNumberEditUpdateUseCase(this, it) }

    // ExchangeUseCase (PointExchangeTeldeDorOnCreateUseCaseImpl)
    factory<ExchangeUseCase> { createTeldeDorOnCreateUseCase(this, it) }

    // PointSummaryLoader (PointExchangeTeldeDorOnMoveToClickUseCaseImpl)
    factory<PointSummaryLoader> { createTeldeDorOnMoveToClickUseCase(this, it) }

    // PointParser (PointExchangeTeldeDorOnLoadHistoryUseCaseImpl)
    factory<PointParser> { createTeldeDorOnLoadHistoryUseCase(this, it) }

    // PointLoader (PointExchangeTeldeDorOnHistoryClickUseCaseImpl)
    factory<PointLoader> { createTeldeDorOnHistoryClickUseCase(this, it) }

    // ExchangeSource (PointExchangeTeldeDorLoginUseCaseImpl)
    factory<ExchangeSource> { createTeldeDorLoginUseCase(this, it) }

    // HistoryLoader (PointExchangeTeldeDorRedirectRequestUseCaseImpl)
    factory<HistoryLoader> { createTeldeDorRedirectRequestUseCase(this, it) }

    // ResultLoader (PointExchangeTeldeDorRefreshUseCaseImpl)
    factory<ResultLoader> { createTeldeDorRefreshUseCase(this, it) }

    // The rest of this module, from AppModule.2.kt.
    factory<AccountHelper> { provideAccountHelper() }
    // MyPageV3OnCreateUseCaseImpl takes four collaborators inferred from its constructor, so all
    // four types must be bound somewhere in the loaded modules.
    factory<SyncService> { provideSyncService() }
    // Koin binds by the type in angle brackets, not by the provider's name: a request for
    // RennoRaOnCreateUseCase gets RennoRaOnCreateUseCaseImpl.
    factory<RennoRaOnCreateUseCase> { provideOrderRepository() }
    // A BindingHelper request yields RennoRaOnClickGachaUseCaseImpl, built from a single inferred
    // dependency.
    factory<BindingHelper> { provideBindingHelper() }
    // The provider name differs from the bound type here as well; only
    // RennoRaOnClickZalsaNorUseCase is the key.
    factory<RennoRaOnClickZalsaNorUseCase> { provideSessionHelper() }
    factory<CacheProvider> { provideCacheProvider() }
    // GetUserIdUseCase is the only binding here from the newuser package.
    factory<GetUserIdUseCase> { provideGetUserIdUseCase() }
    factory<CreatePointUseCase> { provideListHandler() }
    factory<GachaUseCase> { provideBindingHandler() }
    factory<ExternalServiceButtonClickUseCase> { provideListHelper() }
    factory<PointUseCase> { provideTrackerHelper() }
    factory<ZalsaNorUseCase> { provideSessionAdapter() }
    // OfferwallStatusUseCase is served by ApiLevelCheckUseCaseImpl.
    factory<OfferwallStatusUseCase> { provideAdapterHolder() }
    // A SearchRepository request builds ExternalServicesOnCreateUseCaseImpl with three inferred
    // dependencies.
    factory<SearchRepository> { provideSearchRepository() }
    factory<StateHolder> { provideStateHolder() }
}

// Creators, in registration order

private fun createDPointOnCreateUseCase(s: Scope, p: ParametersHolder): OnCreateUseCase =
    app.pointexchange.PointExchangeDPointV2OnCreateUseCaseImpl(
        s.get(BadgeCountRepository::class),
        s.get(SubscriptionRepository::class),
    )

/**
 * The return type is fully qualified because the imported ExchangeUseCase is
 * teldedor.usecase.ExchangeUseCase. Using the short name here would register this implementation
 * under the TeldeDor key.
 */
private fun createDPointExchangeUseCase(s: Scope, p: ParametersHolder): app.pointexchange.ExchangeUseCase =
    app.pointexchange.PointExchangeDPointV2ExchangeUseCaseImpl(
        s.get(GroupRepository::class),
        s.get(BadgeCountRepository::class),
    )

/**
 * CampaignRepository is resolved only by this creator within this module, so its definition
 * affects only the unregister flow here.
 */
private fun createDPointUnregisterUseCase(s: Scope, p: ParametersHolder): PointExchangeUnregisterUseCase =
    app.pointexchange.PointExchangeDPointV2UnregisterUseCaseImpl(
        s.get(SubscriptionRepository::class),
        s.get(CampaignRepository::class),
    )

/**
 * The DPoint, point-history, pointexchange2, Waon and TeldeDor history use cases all resolve
 * PointLogRepository2, not PointLogRepository. Changing that repository's definition affects all
 * of them.
 */
private fun createDPointLoadHistoryUseCase(s: Scope, p: ParametersHolder): LoadHistoryUseCase =
    app.pointexchange.PointExchangeDPointV2OnLoadHistoryUseCaseImpl(
        s.get(PointLogRepository2::class),
    )

/**
 * PointExchangeCall is satisfied by a balance-flow class that needs only BadgeCountRepository, the
 * repository most creators in this module share.
 */
private fun createPointBalanceFlowUseCase(s: Scope, p: ParametersHolder): PointExchangeCall =
    app.points.PointBalanceFlowUseCase(
        s.get(BadgeCountRepository::class),
    )

/**
 * The return type is written as app.points.DateParser because the imported DateParser is
 * app.data.api.DateParser. The short name would give this the same key as the Waon history binding
 * and collide with it.
 */
private fun createPointHistoryLoadUseCase(s: Scope, p: ParametersHolder): app.points.DateParser =
    app.points.PointHistoryLoadUseCase(
        s.get(PointLogRepository2::class),
    )

/**
 * Resolves GroupRepository then BadgeCountRepository, the same pair and order as the DPoint
 * exchange, pointexchange2 exchange and Waon exchange creators. A constructor change to one of
 * these four does not carry over to the others.
 */
private fun createAmazonPointExchangeUseCase(s: Scope, p: ParametersHolder): PointRepository =
    app.points.AmazonPointExchangeUseCase(
        s.get(GroupRepository::class),
        s.get(BadgeCountRepository::class),
    )

/**
 * The pointexchange2 types are not imported, so their full names keep them separate keys from the
 * app.pointexchange OnCreateUseCase and LoadHistoryUseCase bindings.
 */
private fun createPointExchangeOnCreateUseCase(s: Scope, p: ParametersHolder): pointexchange2.OnCreateUseCase =
    pointexchange2.PointExchangeOnCreateUseCaseImpl(
        s.get(BadgeCountRepository::class),
        s.get(ProfileRepository2::class),
    )

/**
 * The pointexchange2 history loader reads the same PointLogRepository2 as the other history
 * creators.
 */
private fun createPointExchangeOnLoadHistoryUseCase(s: Scope, p: ParametersHolder): pointexchange2.OnLoadHistoryUseCase =
    pointexchange2.PointExchangeOnLoadHistoryUseCaseImpl(
        s.get(PointLogRepository2::class),
    )

/**
 * Builds the pointexchange2 exchange from GroupRepository and BadgeCountRepository.
 */
private fun createPointExchangeUseCase(s: Scope, p: ParametersHolder): pointexchange2.ExchangeUseCase =
    pointexchange2.PointExchangeUseCaseImpl(
        s.get(GroupRepository::class),
        s.get(BadgeCountRepository::class),
    )

/**
 * The implementation comes from the dravinex package and needs only ProfileRepository2.
 */
private fun createDorleTroRegisterUseCase(s: Scope, p: ParametersHolder): DorleTroV2RegisterUseCase =
    dravinex.usecase.DorleTroV2RegisterUseCaseImpl(
        s.get(ProfileRepository2::class),
    )

/**
 * The Waon creators resolve ProfileRepository2, as do the pointexchange2 on-create and
 * DorleTro creators. Nothing here uses an unnumbered ProfileRepository.
 */
private fun createWaonOnCreateUseCase(s: Scope, p: ParametersHolder): StateProvider =
    app.data.api.PointExchangeWaonV2OnCreateUseCaseImpl(
        s.get(BadgeCountRepository::class),
        s.get(ProfileRepository2::class),
    )

/**
 * Here the short DateParser is the imported app.data.api.DateParser, distinct from the app.points
 * key above.
 */
private fun createWaonOnLoadHistoryUseCase(s: Scope, p: ParametersHolder): DateParser =
    app.data.api.PointExchangeWaonV2OnLoadHistoryUseCaseImpl(
        s.get(PointLogRepository2::class),
    )

/**
 * ItemProvider is served by the Waon birthday initialiser, which needs only ProfileRepository2.
 */
private fun createWaonOnInitBirthDayUseCase(s: Scope, p: ParametersHolder): ItemProvider =
    app.data.api.PointExchangeWaonV2OnInitBirthDayUseCaseImpl(
        s.get(ProfileRepository2::class),
    )

/**
 * DayDataSource is served by the Waon exchange, built from GroupRepository and
 * BadgeCountRepository.
 */
private fun createWaonExchangeUseCase(s: Scope, p: ParametersHolder): DayDataSource =
    app.data.api.PointExchangeWaonV2ExchangeUseCaseImpl(
        s.get(GroupRepository::class),
        s.get(BadgeCountRepository::class),
    )

/**
 * The fully qualified return type names the same interface as the import, so this shares the key
 * of factory<WaonNumberEditUpdateUseCase>. The implementation built is the V2 class.
 */
private fun createWaonNumberEditUpdateUseCase(s: Scope, p: ParametersHolder): usecase.waonnumber.WaonNumberEditUpdateUseCase =
    usecase.waonnumber.WaonNumberEditV2UpdateUseCaseImpl(
        s.get(ProfileRepository2::class),
    )

/**
 * This ExchangeUseCase is teldedor.usecase.ExchangeUseCase, which is a different key from
 * app.pointexchange.ExchangeUseCase bound for the DPoint exchange.
 */
private fun createTeldeDorOnCreateUseCase(s: Scope, p: ParametersHolder): ExchangeUseCase =
    teldedor.usecase.PointExchangeTeldeDorOnCreateUseCaseImpl(
        s.get(BadgeCountRepository::class),
    )

/**
 * The move-to, history-click, login and redirect TeldeDor use cases take only
 * RequestHeaderProvider. One definition of it serves all four.
 */
private fun createTeldeDorOnMoveToClickUseCase(s: Scope, p: ParametersHolder): PointSummaryLoader =
    teldedor.usecase.PointExchangeTeldeDorOnMoveToClickUseCaseImpl(
        s.get(RequestHeaderProvider::class),
    )

/**
 * Among the TeldeDor creators, this is the only one that reads PointLogRepository2 rather than
 * RequestHeaderProvider or BadgeCountRepository.
 */
private fun createTeldeDorOnLoadHistoryUseCase(s: Scope, p: ParametersHolder): PointParser =
    teldedor.usecase.PointExchangeTeldeDorOnLoadHistoryUseCaseImpl(
        s.get(PointLogRepository2::class),
    )

/**
 * The history-click use case is built with a RequestHeaderProvider resolved on each request.
 */
private fun createTeldeDorOnHistoryClickUseCase(s: Scope, p: ParametersHolder): PointLoader =
    teldedor.usecase.PointExchangeTeldeDorOnHistoryClickUseCaseImpl(
        s.get(RequestHeaderProvider::class),
    )

/**
 * ExchangeSource is served by the TeldeDor login use case.
 */
private fun createTeldeDorLoginUseCase(s: Scope, p: ParametersHolder): ExchangeSource =
    teldedor.usecase.PointExchangeTeldeDorLoginUseCaseImpl(
        s.get(RequestHeaderProvider::class),
    )

/**
 * HistoryLoader is served by the TeldeDor redirect-request use case.
 */
private fun createTeldeDorRedirectRequestUseCase(s: Scope, p: ParametersHolder): HistoryLoader =
    teldedor.usecase.PointExchangeTeldeDorRedirectRequestUseCaseImpl(
        s.get(RequestHeaderProvider::class),
    )

/**
 * The refresh use case shares BadgeCountRepository with the TeldeDor on-create creator.
 */
private fun createTeldeDorRefreshUseCase(s: Scope, p: ParametersHolder): ResultLoader =
    teldedor.usecase.PointExchangeTeldeDorRefreshUseCaseImpl(
        s.get(BadgeCountRepository::class),
    )


/**
 * Scope extensions call get() with no class argument, so Koin infers each key from the constructor
 * parameter type. Changing a parameter's type changes which definition is looked up without any
 * edit here.
 */
private fun Scope.provideAccountHelper(): AccountHelper =
    FeatureFlagUseCaseImpl(
        get(),
    )

/**
 * The gacha click handler for points needs one inferred collaborator.
 */
private fun Scope.provideBindingHandler(): GachaUseCase =
    HandlePointOnClickGachaUseCaseImpl(
        get(),
    )

/**
 * The four get() calls resolve in constructor-parameter order, each by its own inferred type.
 */
private fun Scope.provideSyncService(): SyncService = MyPageV3OnCreateUseCaseImpl(
    get(),
    get(),
    get(),
    get(),
)

/**
 * ZalsaNorUseCase is served by the point-screen ZalsaNor click handler.
 */
private fun Scope.provideSessionAdapter(): ZalsaNorUseCase =
    HandlePointOnClickZalsaNorUseCaseImpl(
        get(),
    )

/**
 * ExternalServiceButtonClickUseCase is served by the point-process external-service click handler.
 */
private fun Scope.provideListHelper(): ExternalServiceButtonClickUseCase =
    HandlePointProcessExternalServiceButtonClickUseCaseImpl(
        get(),
    )

/**
 * StateHolder is served by SeldaToButtonClickUseCaseImpl.
 */
private fun Scope.provideStateHolder(): StateHolder =
    SeldaToButtonClickUseCaseImpl(
        get(),
    )

/**
 * Builds GetUserIdUseCaseImpl from one inferred dependency.
 */
private fun Scope.provideGetUserIdUseCase(): GetUserIdUseCase =
    GetUserIdUseCaseImpl(
        get(),
    )

/**
 * PointUseCase is served by the point-screen Shard click handler.
 */
private fun Scope.provideTrackerHelper(): PointUseCase =
    HandlePointOnClickShardUseCaseImpl(
        get(),
    )

/**
 * Same inferred single-dependency pattern, written on one line.
 */
private fun Scope.provideSessionHelper(): RennoRaOnClickZalsaNorUseCase =
    RennoRaOnClickZalsaNorUseCaseImpl(get())

/**
 * CreatePointUseCase is served by the point-screen on-create handler.
 */
private fun Scope.provideListHandler(): CreatePointUseCase =
    HandlePointOnCreateUseCaseImpl(
        get(),
    )

/**
 * A single inferred argument feeds the API-level check.
 */
private fun Scope.provideAdapterHolder(): OfferwallStatusUseCase =
    ApiLevelCheckUseCaseImpl(
        get(),
    )

/**
 * The three arguments are inferred by position, so reordering the constructor's parameters changes
 * which type each get() asks for.
 */
private fun Scope.provideSearchRepository(): SearchRepository =
    ExternalServicesOnCreateUseCaseImpl(
        get(),
        get(),
        get(),
    )

/**
 * CacheProvider is served by the RennoRa Shard click use case.
 */
private fun Scope.provideCacheProvider(): CacheProvider =
    RennoRaOnClickShardUseCaseImpl(
        get(),
    )

/**
 * BindingHelper is served by the RennoRa gacha click use case.
 */
private fun Scope.provideBindingHelper(): BindingHelper =
    RennoRaOnClickGachaUseCaseImpl(
        get(),
    )

/**
 * RennoRaOnCreateUseCaseImpl takes three inferred collaborators, all of which must be bound for
 * this request to succeed.
 */
private fun Scope.provideOrderRepository(): RennoRaOnCreateUseCase =
    RennoRaOnCreateUseCaseImpl(
        get(),
        get(),
        get(),
    )
