/*
 * Registers the app's local storage layer in a Koin module, binding each store interface to an
 * implementation. Room-style database stores share one `CODEDatabase`, and other stores are built
 * from the Android context or from a preferences source. All stores are lazy singletons, so each
 * is created on its first request and kept for the life of the Koin application. Only
 * `ErrorMapper` and `ProtoFileRemover` are factories that build a new object on every request.
 * Declaration order does not matter because Koin resolves each `get<T>()` by type at the moment a
 * definition is first built.
 */
package di

import app.database.migrations.CodeDatabaseMigrations
import app.data.local.AccountStore
import app.data.local.AccumulatedDistanceStore as AccumulatedDistanceLocalDataStoreImpl
import app.data.local.ScoreStore as AccumulatedDistanceStore
import app.data.local.AnnouncementStore
import app.data.local.SeltaNoLocalDataStoreImpl
import app.data.local.ArticleStore
import app.data.local.AuthStatusPreferencesDataStoreImpl
import app.data.local.BadgeStore
import app.data.local.CalendarLocalDataStoreImpl
import app.data.local.CampaignLocalDataStoreImpl
import app.data.local.CategoryStore
import app.data.local.CommoditySearchHistoryLocalDataStoreImpl
import app.data.local.CommoditySelectionLocalDataStoreImpl
import app.data.local.CountStore
import app.data.local.CounterStore
import app.data.local.CredentialStore
import app.data.local.CsrfTokenStoreImpl
import app.data.local.DailyTotalStore
import app.data.local.DatabaseAccessor
import datastore.DatabaseAccessorContract
import app.data.local.DraftSource
import app.data.local.EmploymentTypeMasterLocalDataStoreImpl
import app.data.local.EntryCache
import app.data.local.ErrorMapper
import app.data.local.FlagStore
import app.data.local.FollowStore
import app.data.local.GroupStore
import app.data.local.HistoryStore
import app.data.local.ImageFileLocalDataStoreImpl
import app.data.local.ItemDao
import app.data.local.ItemRepository
import app.data.local.JobKindMasterLocalDataStoreImpl
import app.data.local.LabelStore
import app.data.local.ListStore
import app.data.local.LocalListDataStoreImpl
import app.data.local.MarriageStatusMasterLocalDataStoreImpl
import app.data.local.MessageLocalDataStoreImpl
import app.data.local.ModelStore
import app.data.local.NoticeStore
import app.data.local.PrideMexLocalDataStoreImpl
import app.data.local.PlaylistStore
import app.data.local.PopupLocalDataStoreImpl
import app.data.local.PreferenceLocalDataStoreImpl
import app.data.local.PreferenceStore
import app.data.local.ProductStore
import app.data.local.ProfileLocalDataStoreImpl
import app.data.local.ProfileSource
import app.data.local.ProfileStore
import app.data.local.ProtobufErrorMapper
import app.data.local.PurchaseForceSatisfyStore
import app.data.local.PurchaseItemLocalDataStoreImpl
import app.data.local.PurchaseLocalDataStoreImpl
import app.data.local.PurchaseStore
import app.data.local.QuestLocalDataStoreImpl
import app.data.local.GartaNiaLocalDataStoreImpl
import app.data.local.ReceiptImageLocalDataStoreImpl
import app.data.local.SyncRepository as ReceiptInfoLocalDataStore
import app.data.local.ReceiptInfoLocalDataStoreImpl
import app.data.local.ProtoReceiptInfoStore as ReceiptInfoPreferencesDataStoreImpl
import app.data.local.ReceiptInfoStore
import app.data.local.ReceiptSource
import app.data.local.ReviewDraftStore
import app.data.local.ReviewTargetPreferencesDataStoreImpl
import app.data.local.ReviewTargetSource
import app.data.local.ReviewTargetStore
import app.data.local.RewardLocalDataStoreImpl
import app.data.local.ScanCommodityLocalDataStoreImpl
import app.data.local.ScanHistoryLocalDataStoreImpl
import app.data.local.ScheduleStore
import app.data.local.ScoreCounter
import app.data.local.SettingStore
import app.data.local.SettingsStore
import app.data.local.PurchaseLocalDataStore
import app.data.local.SexMasterLocalDataStoreImpl
import app.data.local.ShardLocalDataStoreImpl
import app.data.local.ShopIdentifierLocalDataStoreImpl
import app.data.local.ShopLocalDataStoreImpl
import app.data.local.SizeOfChildrenMasterStore
import app.data.local.SizeOfFamilyMasterStore
import app.data.local.SourceLoader
import app.data.local.SpendingCategoryLocalDataStoreImpl
import app.data.local.StartupPreferencesDataStoreImpl
import app.data.local.StartupStore
import app.data.local.ReceiptInfoLocalDataStoreImpl as SyncLocalDataStoreImpl
import app.data.local.SyncRepository
import app.data.local.TagRepository
import app.data.local.ValueHolder
import app.data.local.WidgetStore
import jp.cyrinix.code.data.local.database.CODEDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import app.preference.PreferenceStore as PreferencesDataSource
import app.storage.AppDataStoreFiles
import app.storage.ProtoFileRemover
import analytics.CalendarRangeProvider
import analytics.UuidGenerator

/**
 * Defining the module constructs nothing; the lambdas run only after the module is loaded into a
 * started Koin application that has an Android context, since `androidContext()` throws without
 * one.
 */
val localDataModule = module {
    // Database
    single<CODEDatabase> { CodeDatabaseMigrations.buildDatabase(androidContext().applicationContext) }

    // Every `get<CODEDatabase>()` below receives the single database built by
    // `CodeDatabaseMigrations.buildDatabase`, which is given the application context rather than
    // an Activity context. `PreferencesDataSource` is not declared in this module, so it must be
    // registered elsewhere in the running graph; otherwise the first request for this store fails
    // with a missing-definition exception.
    single<SyncRepository> { SyncLocalDataStoreImpl(get<CODEDatabase>(), get<PreferencesDataSource>()) }
    // Consumers that depend on `DatabaseAccessorContract` get the shared database through this
    // wrapper instead of receiving `CODEDatabase` directly.
    single<DatabaseAccessorContract> { DatabaseAccessor(get<CODEDatabase>()) }
    single<ScheduleStore> { ShopLocalDataStoreImpl(get<CODEDatabase>()) }
    // This store and the next take only the preferences source and no database, so creating them
    // never opens the database.
    single<CountStore> { ShopIdentifierLocalDataStoreImpl(get<PreferencesDataSource>()) }
    single<ValueHolder> { CsrfTokenStoreImpl(get<PreferencesDataSource>()) }
    single<PlaylistStore> { ScanHistoryLocalDataStoreImpl(get<CODEDatabase>()) }
    single<ItemRepository> { QuestLocalDataStoreImpl(get<CODEDatabase>()) }
    single<PurchaseStore> { CampaignLocalDataStoreImpl(get<CODEDatabase>()) }
    single<PreferenceStore> { PreferenceLocalDataStoreImpl(get<CODEDatabase>()) }
    single<FollowStore> { AnnouncementStore(get<CODEDatabase>()) }
    single<NoticeStore> { MessageLocalDataStoreImpl(get<CODEDatabase>()) }
    single<ReceiptSource> { ProfileLocalDataStoreImpl(get<CODEDatabase>()) }
    single<AccountStore> { CommoditySelectionLocalDataStoreImpl(get<CODEDatabase>()) }
    single<ReviewDraftStore> { GartaNiaLocalDataStoreImpl(get<CODEDatabase>()) }
    single<ModelStore> { RewardLocalDataStoreImpl(get<CODEDatabase>()) }
    single<WidgetStore> { SexMasterLocalDataStoreImpl(get<CODEDatabase>()) }
    single<HistoryStore> { EmploymentTypeMasterLocalDataStoreImpl(get<CODEDatabase>()) }
    single<ListStore> { JobKindMasterLocalDataStoreImpl(get<CODEDatabase>()) }
    single<BadgeStore> { MarriageStatusMasterLocalDataStoreImpl(get<CODEDatabase>()) }
    single<GroupStore> { SizeOfChildrenMasterStore(get<CODEDatabase>()) }
    single<LabelStore> { SizeOfFamilyMasterStore(get<CODEDatabase>()) }
    single<ProductStore> { SpendingCategoryLocalDataStoreImpl(get<CODEDatabase>()) }
    single<SettingsStore> { ReceiptImageLocalDataStoreImpl(get<CODEDatabase>()) }
    // This store is built from the context and a `UuidGenerator` rather than the database; the
    // generator must also be resolvable in the graph when this singleton is first requested.
    single<CredentialStore> { ImageFileLocalDataStoreImpl(androidContext(), get<UuidGenerator>()) }
    single<CategoryStore> { ScanCommodityLocalDataStoreImpl(get<CODEDatabase>()) }
    single<EntryCache> { PurchaseForceSatisfyStore(get<CODEDatabase>()) }
    single<ItemDao> { PurchaseItemLocalDataStoreImpl(get<CODEDatabase>()) }
    single<PurchaseLocalDataStore> { PurchaseLocalDataStoreImpl(get<CODEDatabase>()) }
    single<ProfileStore> { PopupLocalDataStoreImpl(get<CODEDatabase>()) }
    single<ProfileSource> { LocalListDataStoreImpl(get<CODEDatabase>()) }
    // This store needs both the shared database and a `CalendarRangeProvider`, and the provider
    // has no definition in this module.
    single<DailyTotalStore> { CalendarLocalDataStoreImpl(get<CODEDatabase>(), get<CalendarRangeProvider>()) }
    single<ArticleStore> { PrideMexLocalDataStoreImpl(get<CODEDatabase>()) }
    single<DraftSource> { SeltaNoLocalDataStoreImpl(get<CODEDatabase>()) }
    single<ReceiptInfoLocalDataStore> { ReceiptInfoLocalDataStoreImpl(get<CODEDatabase>(), get<PreferencesDataSource>()) }
    single<TagRepository> { CommoditySearchHistoryLocalDataStoreImpl(get<CODEDatabase>()) }
    // Context-only stores from here on are singletons, so each file- or preference-backed store
    // has exactly one instance per Koin application. A second instance would require changing
    // `single` to `factory`.
    single<FlagStore> { AuthStatusPreferencesDataStoreImpl(androidContext()) }
    single<CounterStore> { ReviewTargetPreferencesDataStoreImpl(androidContext()) }
    single<SettingStore> { ShardLocalDataStoreImpl(get<CODEDatabase>()) }
    // `ErrorMapper` is a factory, so this singleton captures one fresh `ProtobufErrorMapper` when
    // it is first built and keeps that same mapper afterwards.
    single<SourceLoader> { StartupStore(androidContext(), get<ErrorMapper>()) }
    single<ScoreCounter> { StartupPreferencesDataStoreImpl(androidContext()) }
    single<ReviewTargetSource> { ReviewTargetStore(androidContext()) }
    // Both the interface and the implementation type on this line are import aliases, so the real
    // types are `ScoreStore` and `AccumulatedDistanceStore` from `app.data.local`.
    single<AccumulatedDistanceStore> { AccumulatedDistanceLocalDataStoreImpl(androidContext()) }

    // New instance on every request
    factory<ErrorMapper> { ProtobufErrorMapper() }
    // Each request for `ProtoFileRemover` creates a new `AppDataStoreFiles` around the context, so
    // callers never share state through it.
    factory<ProtoFileRemover> { AppDataStoreFiles(androidContext()) }

    // `ReceiptInfoPreferencesDataStoreImpl` is an alias for `ProtoReceiptInfoStore`. Although this
    // definition comes after the factories, it is resolved lazily like every other `single` in the
    // module.
    single<ReceiptInfoStore> { ReceiptInfoPreferencesDataStoreImpl(androidContext()) }
}
