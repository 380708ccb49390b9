package app.di

import app.data.local.AccountStore
import app.data.local.AnnouncementStore
import app.data.local.CommoditySelectionLocalDataStoreImpl
import app.data.local.ReceiptImageLocalDataStoreImpl
import app.data.local.ReceiptInfoLocalDataStoreImpl
import app.data.local.SettingsStore
import app.data.local.SyncRepository
import app.data.local.BadgeStore
import app.data.local.CategoryStore
import app.data.local.CommoditySearchHistoryLocalDataStoreImpl
import app.data.local.DraftSource
import app.data.local.EmploymentTypeMasterLocalDataStoreImpl
import app.data.local.EntryCache
import app.data.local.FollowStore
import app.data.local.GroupStore
import app.data.local.HistoryStore
import app.data.local.JobKindMasterLocalDataStoreImpl
import app.data.local.LabelStore
import app.data.local.ListStore
import app.data.local.LocalListDataStoreImpl
import app.data.local.MarriageStatusMasterLocalDataStoreImpl
import app.data.local.MessageLocalDataStoreImpl
import app.data.local.ModelStore
import app.data.local.NoticeStore
import app.data.local.PreferenceLocalDataStoreImpl
import app.data.local.PreferenceStore
import app.data.local.ProfileLocalDataStoreImpl
import app.data.local.ProfileSource
import app.data.local.PurchaseForceSatisfyStore
import app.data.local.ReceiptSource
import app.data.local.RewardLocalDataStoreImpl
import app.data.local.ScanCommodityLocalDataStoreImpl
import app.data.local.ScheduleStore
import app.data.local.SeltaNoLocalDataStoreImpl
import app.data.local.SettingStore
import app.data.local.SexMasterLocalDataStoreImpl
import app.data.local.ShardLocalDataStoreImpl
import app.data.local.ShopLocalDataStoreImpl
import app.data.local.SizeOfChildrenMasterStore
import app.data.local.SizeOfFamilyMasterStore
import app.data.local.TagRepository
import app.data.local.WidgetStore
import jp.cyrinix.code.data.local.database.CODEDatabase
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import app.data.local.ProfileStore
import app.data.local.PopupLocalDataStoreImpl
import app.data.local.CountStore
import app.data.local.ShopIdentifierLocalDataStoreImpl

/**
 * The stores kept in the Room database, as di/LocalDataModule.kt declares them. Every store shares
 * the one CODEDatabase (defined beside this module in PlatformModules.storageModule).
 */
val databaseStoreModule: Module = module {
    single<ScheduleStore> { ShopLocalDataStoreImpl(get<CODEDatabase>()) }
    single<PreferenceStore> { PreferenceLocalDataStoreImpl(get<CODEDatabase>()) }
    single<FollowStore> { AnnouncementStore(get<CODEDatabase>()) }
    single<NoticeStore> { MessageLocalDataStoreImpl(get<CODEDatabase>()) }
    single<ReceiptSource> { ProfileLocalDataStoreImpl(get<CODEDatabase>()) }
    single<ModelStore> { RewardLocalDataStoreImpl(get<CODEDatabase>()) }
    single<WidgetStore> { SexMasterLocalDataStoreImpl(get<CODEDatabase>()) }
    single<HistoryStore> { EmploymentTypeMasterLocalDataStoreImpl(get<CODEDatabase>()) }
    single<ListStore> { JobKindMasterLocalDataStoreImpl(get<CODEDatabase>()) }
    single<BadgeStore> { MarriageStatusMasterLocalDataStoreImpl(get<CODEDatabase>()) }
    single<GroupStore> { SizeOfChildrenMasterStore(get<CODEDatabase>()) }
    single<LabelStore> { SizeOfFamilyMasterStore(get<CODEDatabase>()) }
    single<CategoryStore> { ScanCommodityLocalDataStoreImpl(get<CODEDatabase>()) }
    single<EntryCache> { PurchaseForceSatisfyStore(get<CODEDatabase>()) }
    single<ProfileSource> { LocalListDataStoreImpl(get<CODEDatabase>()) }
    single<DraftSource> { SeltaNoLocalDataStoreImpl(get<CODEDatabase>()) }
    single<TagRepository> { CommoditySearchHistoryLocalDataStoreImpl(get<CODEDatabase>()) }
    single<SettingStore> { ShardLocalDataStoreImpl(get<CODEDatabase>()) }
    single<AccountStore> { CommoditySelectionLocalDataStoreImpl(get<CODEDatabase>()) }
    single<SettingsStore> { ReceiptImageLocalDataStoreImpl(get<CODEDatabase>()) }
    single<SyncRepository> { ReceiptInfoLocalDataStoreImpl(get<CODEDatabase>(), get()) }
    // p03b
    single<ProfileStore> { PopupLocalDataStoreImpl(get<CODEDatabase>()) }
    single<CountStore> { ShopIdentifierLocalDataStoreImpl(get()) }
    // p03c
    single<app.data.local.PurchaseStore> { app.data.local.CampaignLocalDataStoreImpl(get<CODEDatabase>()) }
    single<app.data.local.CredentialStore> { app.data.local.ImageFileLocalDataStoreImpl(androidContext(), get()) }
    single<app.data.local.SettingsStore2> { app.data.local.PurchaseLocalDataStoreImpl(get<CODEDatabase>()) }
    single<app.data.local.DailyTotalStore> { app.data.local.CalendarLocalDataStoreImpl(get<CODEDatabase>(), get()) }
    single<app.data.local.CounterStore> { app.data.local.ReviewTargetPreferencesDataStoreImpl(androidContext()) }
    single<datastore.DatabaseAccessorContract> { app.data.local.DatabaseAccessor(get<CODEDatabase>()) }
    single<app.data.local.ReviewRepository> { app.data.local.CommodityInfoLocalDataStoreImpl(get<CODEDatabase>()) }
    single<app.data.local.ReceiptInfoStore> { app.data.local.ReceiptInfoStore2(androidContext()) }
    single<app.data.local.ReviewDraftStore> { app.data.local.GartaNiaLocalDataStoreImpl(get<CODEDatabase>()) }
    // p03f
    single<app.data.local.ItemDao> { app.data.local.PurchaseItemLocalDataStoreImpl(get<CODEDatabase>()) }
    single<app.data.local.ItemRepository> { app.data.local.QuestLocalDataStoreImpl(get<CODEDatabase>()) }
    single<app.data.local.ArticleStore> { app.data.local.PrideMexLocalDataStoreImpl(get<CODEDatabase>()) }
    // p08i
    single<app.data.local.ReviewTargetSource> { app.data.local.ReviewTargetStore(androidContext()) }
}
