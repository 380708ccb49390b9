/*
 * Starts the application's Koin container with the Android context and a fixed, ordered list of
 * modules. One of those modules is built here and binds a WorkManager-backed WorkScheduler and a
 * StatsProvider. The companion holds the single AppModules instance and forwards startKoin to it.
 * The instance method fills the work module through the companion's private declareWorkModules,
 * then hands it to Koin first, ahead of every imported module. Both local bindings are singles
 * created on first lookup. The WorkScheduler binding reads the Context that androidContext
 * registers, so it can only resolve after startKoin has run.
 */
package app.di2

import android.content.Context
import androidx.work.WorkManager
import app.di.AnalyticsModules
import app.di.ApiModules
import app.di.AppModuleKt3
import app.di.AuthModules
import app.di.ChatModules
import app.di.ClientModules
import app.di.ClockModules
import app.di.ConfigModules
import app.di.CoreModule
import app.di.EventModules
import app.di.FeatureModule
import app.di.ImageModules
import app.di.InteractorModules
import app.di.LocalFamilySize
import app.di.LocaleModules
import app.di.LocationModules
import app.di.LoggerModules
import app.di.MapModules
import app.di.NotificationModules
import app.di.PaymentModules
import app.di.PermissionModules
import app.di.PlatformModules
import app.di.PushModules
import app.di.QueueModules
import app.di.RepositoryModule
import app.di.ReportModules
import app.di.RouterModules
import app.di.SearchModules
import app.di.ServiceModules
import app.di.ShardRemoteDataStore
import app.di.ThemeModules
import app.di.ViewModelModule
import app.di.ViewModelModules
import app.di.homeViewModelModule
import app.di.commodityViewModelModule
import app.di.shopPriceListViewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import stats.StatsProvider
import stats.StatsProviderImpl
import work.WorkScheduler
import work.WorkSchedulerImpl

/**
 * Only the companion can construct this, so instance is the one object used.
 */
class AppModules private constructor() {
    companion object {
        /**
         * Created when the companion is first accessed; the class holds no state of its own.
         */
        val instance = AppModules()

        /**
         * Entry point for startup; a second call fails inside Koin because the global context is
         * already started.
         */
        fun startKoin(context: Context) = instance.startKoin(context)
        /**
         * Adds two singleton definitions to the given module; in the code shown, it is called only
         * from the module block in startKoin.
         */
        private fun declareWorkModules(module: Module) {
            // Resolves the Android context from the scope at lookup time, so WorkManager is
            // fetched only when a WorkScheduler is first requested; the parameters are ignored.
            val createWork: (Scope, ParametersHolder) -> WorkScheduler =
                { scope, _ ->
                    val workManager = WorkManager.getInstance(
                        scope.androidContext()
                    )
                    WorkSchedulerImpl(workManager)
                }
            // Inside the definition, this is the resolving Scope and it is the ParametersHolder,
            // which createWork receives and discards.
            module.single<WorkScheduler> { createWork(this, it) }
            // Needs no dependencies, so both arguments are ignored.
            val createStats: (Scope, ParametersHolder) -> StatsProvider =
                { _, _ -> StatsProviderImpl() }
            // As with the scheduler, one StatsProviderImpl is created on first request and shared
            // afterwards.
            module.single<StatsProvider> { createStats(this, it) }
        }
    }

    /**
     * Must run before anything is resolved from Koin, because the container and every definition
     * listed below exist only after this call.
     */
    fun startKoin(
        context: Context
    ) {
        // Inside module, this is the new Module, which declareWorkModules fills in place.
        val workModules = module { declareWorkModules(this) }
        // Resolves to Koin's top-level startKoin, not this member, because the member does not
        // accept a configuration lambda.
        startKoin {
            // Registers the context as the Context definition that createWork later reads through
            // scope.androidContext().
            androidContext(context)
            // Where two modules bind the same type, the one loaded later replaces the earlier
            // definition, so reordering this list can change which implementation is injected.
            modules(
                listOf(
                    workModules,
                    // First, so that a definition another module also declares is the other's
                    di.appModule,
                    app.di.homePageModule,
                    app.di.homeShardModule,
                    PlatformModules.dataModule,
                    app.di.appModule,
                    app.di.settingsModule,
                    app.di.receiptCaptureModule,
                    app.di.prePurchaseScanModule,
                    app.di.purchaseRegistrationModule,
                    app.di.spendingSummaryModule,
                    app.di.newPurchaseModule,
                    app.di.bonusEggModule,
                    app.di.barcodeReadModule,
                    app.di.soundEffectModule,
                    app.di.adScreenModule,
                    app.di.reviewListModule,
                    app.di.pointRepositoryModule,
                    app.di.pointUseCaseModule,
                    app.di.pointExchangeModule,
                    app.di.subscriptionEditModule,
                    CoreModule.module,
                    PlatformModules.networkModule,
                    app.di.AppModuleKt2.module,
                    PlatformModules.storageModule,
                    di.localDataModule,
                    PlatformModules.cacheModule,
                    PlatformModules.loggingModule,
                    ViewModelModule.module,
                    QueueModules.queueModule,
                    ApiModules.apiModule,
                    ClientModules.clientModule,
                    AppModuleKt3.module,
                    ServiceModules.remoteService,
                    app.di.NavigationModules.navigationModule,
                    ServiceModules.localService,
                    ConfigModules.configModule,
                    InteractorModules.interactorModule,
                    ReportModules.reportModule,
                    EventModules.eventModule,
                    ImageModules.imageModule,
                    FeatureModule.module,
                    LocaleModules.localeModule,
                    RouterModules.routerModule,
                    RouterModules.routerFactoryModule,
                    homeViewModelModule,
                    commodityViewModelModule,
                    shopPriceListViewModelModule,
                    ViewModelModules.viewModelModule,
                    ViewModelModules.dataModule,
                    SearchModules.searchModule,
                    SearchModules.searchStoreModule,
                    PaymentModules.paymentModule,
                    PaymentModules.paymentStoreModule,
                    LocalFamilySize.familyModule,
                    LocalFamilySize.familySizeModule,
                    ChatModules.chatModule,
                    ChatModules.chatStoreModule,
                    LocationModules.locationModule,
                    LocationModules.locationStoreModule,
                    PermissionModules.permissionModule,
                    PermissionModules.permissionStoreModule,
                    AuthModules.authModule,
                    AuthModules.authStoreModule,
                    ClockModules.clockModule,
                    ClockModules.clockStoreModule,
                    LoggerModules.loggerModule,
                    LoggerModules.loggerStoreModule,
                    NotificationModules.notificationModule,
                    NotificationModules.notificationStoreModule,
                    MapModules.mapModule,
                    MapModules.mapStoreModule,
                    ShardRemoteDataStore.dataStoreModule,
                    ShardRemoteDataStore.storeModule,
                    app.di.AdModules.adModule,
                    app.di.AdModules.offerwallModule,
                    app.di.AdModules.movementBottleModule,
                    unnamed.appModule,
                    unnamed.domainModule,
                    PushModules.pushModule,
                    RepositoryModule.module,
                    ThemeModules.themeModule,
                    AnalyticsModules.analyticsModule,
                    AnalyticsModules.analyticsStoreModule
                )
            )
        }
    }
}
