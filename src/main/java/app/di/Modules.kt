/*
 * Builds Koin modules and groups them as properties of named objects, so a startup list can load
 * them by area. Most objects build a fresh module { } that holds single, factory or viewModel
 * definitions, pulls other top-level modules in with includes(), or stays empty.
 * AuthModules.authModule and RepositoryModule.module are getters that hand back an existing
 * top-level module. Every get() inside a definition is resolved by the parameter's type when the
 * instance is first requested, not when the module is built, so a type that no loaded module binds
 * only shows up as an error at that request. Each object's modules are built when the object is
 * first accessed.
 */
package app.di

import analytics.ActionDispatcher
import analytics.Analytics
import analytics.CrashReporter
import analytics.CrashReporterImpl
import analytics.CurrentTimeGetter
import analytics.NotificationHelper
import analytics.NotificationHelperImpl
import analytics.SystemCurrentTimeGetter
import app.data.local.AuthSessionImpl
import app.data.local.ProfileRepository
import app.repository.CountRepository
import app.repository.ProfileSync
import app.repository.UserRepositoryImpl
import data.remote.SessionFactory
import data.remote.SessionFactoryImpl
import app.share.BrowserLauncher
import app.share.UrlOpener
import app.repository.FeatureFlagRepositoryImpl
import app.repository.FeatureFlags
import app.repository.StartupRepositoryImpl
import app.repository.DoubleValueStore
import app.repository.ValneRioMonitorRepositoryImpl
import analytics.FirebaseEventLogger
import analytics.MainThreadRunner
import app.preference.CodePreferenceManager
import app.preference.PreferenceStore
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import startup.StartupViewModel
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.EventBusActionReceiver

// The module objects app.di2.AppModules lists. Each holds the definitions of its area that classes
// in the build resolve; an object whose area has no such class yet holds an empty module.

object AnalyticsModules {
    /**
     * The module { } block runs while this property is initialized, once per process when
     * AnalyticsModules is first touched. So installDefault() runs then, not each time a definition
     * is resolved.
     */
    val analyticsModule: Module = module {
        // The dispatcher and the receivers share the default bus: make it with the receivers'
        // index at the start, before any screen asks for the bus.
        ui.viewmodel2.ActionSubscriberIndex.installDefault()
        // single: one FirebaseEventLogger on the application context, created on first request and
        // shared by every class that asks for Analytics.
        single<Analytics> { FirebaseEventLogger(androidContext()) }
        single<CrashReporter> { CrashReporterImpl() }
        // factory: each injection point gets its own MainThreadRunner, and likewise each
        // ActionReceiver below is a new EventBusActionReceiver; none of these instances are
        // shared.
        factory<ActionDispatcher> { MainThreadRunner() }
        factory<ActionReceiver> { EventBusActionReceiver() }
        // Shared tracker; its single argument is whatever is bound for the constructor parameter's
        // type.
        single<analytics.AnalyticsTracker> { analytics.DetailAnalyticsTracker(get()) }
        single<analytics.NotificationChannelChecker> { analytics.NotificationChannelCheckerImpl(androidContext(), get()) }
        factory<analytics.CurrentTimeZoneGetter> { analytics.DefaultTimeZoneProvider() }
        // Bound without an interface, so it can only be requested as ActivityNavigator itself.
        factory { analytics.ActivityNavigator(get()) }
    }
    val analyticsStoreModule: Module = module { }
}

/**
 * Loading CoreModule.module brings in every definition of coreModule through includes.
 */
object CoreModule {
    // The core definitions are coreModule (CoreModule.kt)
    val module: Module = module { includes(coreModule) }
}

object ViewModelModule {
    /**
     * StartupViewModel's five arguments are resolved by type when a screen first obtains the view
     * model; the includes below add the listed modules' definitions whenever this one is loaded.
     */
    val module: Module = module {
        viewModel { StartupViewModel(get(), get(), get(), get(), get()) }
        // The view-model module of ViewModelModule.kt: interstitial ad, gacha reward
        includes(viewModelModule)
        includes(viewModelModule2)
        includes(serverBusyViewModelModule)
        includes(questCallViewModelModule)
        includes(commonScreenModule)
        includes(startupModule)
        includes(surveyModule)
        includes(profileSyncModule)
    }
}

object PlatformModules {
    val dataModule: Module = module {
        // Requests for CountRepository get a new StartupRepositoryImpl each time; the
        // implementation class itself is not bound.
        factory<CountRepository> { StartupRepositoryImpl(get(), get(), get()) }
        // Seven constructor arguments, each resolved by type, with a new instance per request.
        factory<ProfileSync> { UserRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }
    }
    val networkModule: Module = module {
        factory<SessionFactory> { SessionFactoryImpl() }
    }
    val storageModule: Module = module {
        // Loading storageModule also loads databaseStoreModule.
        includes(databaseStoreModule)
        factory<DoubleValueStore> { ValneRioMonitorRepositoryImpl(get()) }
        factory<ProfileRepository> { AuthSessionImpl(get()) }
    }
    val cacheModule: Module = module { }
    val loggingModule: Module = module { }
}

object AppModuleKt2 { val module: Module = module { } }
object AppModuleKt3 { val module: Module = module { } }
object QueueModules { val queueModule: Module = module { } }
object ApiModules {
    val apiModule: Module = module {
        // One ApiService per application, created by NewCodeApiClient from the application context
        // and two resolved arguments. The remote data stores and the VelsaNixApi factory request
        // it, so they all share this instance.
        single<remote.ApiService> { jp.cyrinix.code.data.remote.NewCodeApiClient.createApiService(androidContext(), get(), get()) }
    }
}
object ClientModules {
    val clientModule: Module = module {
        // One ApolloClient per application, built by ApolloClientFactory from the application
        // context and one resolved argument.
        single<com.apollographql.apollo3.ApolloClient> { app.apollo.ApolloClientFactory.createApolloClient(androidContext(), get()) }
        single<app.apollo.ErrorMapperInterface> { app.apollo.DefaultErrorHandler() }
    }
}
object ServiceModules {
    /**
     * Loading remoteService loads every remote data store binding of remoteDataStoreModule.
     */
    val remoteService: Module = module { includes(remoteDataStoreModule) }
    val localService: Module = module { }
}
object NavigationModules { val navigationModule: Module = module { includes(overlayNavigationModule) } }
object ConfigModules {
    val configModule: Module = module {
        // factory: each request creates a new FeatureFlagRepositoryImpl on the application
        // context.
        factory<FeatureFlags> { FeatureFlagRepositoryImpl(androidContext()) }
    }
}
object InteractorModules { val interactorModule: Module = module { includes(homeInteractorModule, purchaseModule) } }
object ReportModules { val reportModule: Module = module { } }
object EventModules { val eventModule: Module = module { } }
object ImageModules { val imageModule: Module = module { } }
object FeatureModule {
    val module: Module = module {
        includes(householdModule, featureModule)
        // The opinion use case of featureModule sends through this repository
        factory<app.repository.OpinionSubmitter> { app.repository.OpinionRepositoryImpl(get()) }
    }
}
object LocaleModules { val localeModule: Module = module { } }
object RouterModules {
    val routerModule: Module = module {
        factory<UrlOpener> { BrowserLauncher(get()) }
    }
    val routerFactoryModule: Module = module { }
}
/** The data module of ViewModelModules: the stores of home, quests and campaigns. */
fun createDataModule(): Module = homeDataModule
object SearchModules {
    val searchModule: Module = module { }
    val searchStoreModule: Module = module { }
}
object PaymentModules {
    val paymentModule: Module = module { }
    val paymentStoreModule: Module = module { }
}
object LocalFamilySize {
    val familyModule: Module = module { }
    val familySizeModule: Module = module { }
}
object ChatModules {
    val chatModule: Module = module { includes(messageModule) }
    val chatStoreModule: Module = module { }
}
object LocationModules {
    val locationModule: Module = module { }
    val locationStoreModule: Module = module { }
}
object PermissionModules {
    val permissionModule: Module = module { }
    val permissionStoreModule: Module = module { }
}
object AuthModules {
    /**
     * A getter, not a stored module: each read returns accountModule itself, so both names refer
     * to the same Module object.
     */
    val authModule: Module get() = accountModule
    val authStoreModule: Module = module { }
}
object ClockModules {
    val clockModule: Module = module {
        // A new SystemCurrentTimeGetter per request.
        factory<CurrentTimeGetter> { SystemCurrentTimeGetter() }
    }
    val clockStoreModule: Module = module { }
}
object LoggerModules {
    val loggerModule: Module = module { }
    val loggerStoreModule: Module = module { }
}
object NotificationModules {
    val notificationModule: Module = module {
        // One NotificationHelperImpl per application, on the application context.
        single<NotificationHelper> { NotificationHelperImpl(androidContext()) }
    }
    val notificationStoreModule: Module = module { }
}
object MapModules {
    val mapModule: Module = module { }
    val mapStoreModule: Module = module { }
}
object ShardRemoteDataStore {
    val dataStoreModule: Module = module { }
    val storeModule: Module = module { }
}
object PushModules { val pushModule: Module = module { } }
/**
 * A getter returning repositoryModule itself, like authModule above.
 */
object RepositoryModule { val module: Module get() = repositoryModule }
object ThemeModules { val themeModule: Module = module { } }
