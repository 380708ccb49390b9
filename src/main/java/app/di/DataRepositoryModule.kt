/*
 * Binds each data-layer interface to the implementation that serves it, for Koin to inject. Every
 * definition but SummaryCache is a factory, so each request builds a new implementation and
 * resolves its constructor arguments again, while SummaryCache is one instance per Koin container.
 * Each get() is resolved by the declared type of the constructor parameter it fills, so every such
 * type must be defined in some loaded module, and a missing one only surfaces at the first
 * request. Definitions are registered under the interface named in angle brackets, so callers must
 * ask for that interface rather than the implementation class.
 */
package app.di

import app.repository.AccountRepositoryImpl
import app.repository.CacheTimestampRepositoryImpl
import app.repository.CommoditySearchRepository
import app.repository.CommoditySearchRepositoryImpl
import app.repository.CounterStore
import app.repository.SybeTraRepositoryImpl
import app.repository.UserAccountRepository
import app.repository.AnnouncementCacheClearer
import app.repository.AnnouncementRepository
import app.repository.AnnouncementRepositoryImpl
import app.repository.ConfigRepository
import app.repository.FileRepositoryImpl
import app.repository.FileStorage
import app.repository.GroupRepository
import app.repository.ItemDetailScoreRepositoryImpl
import app.repository.ItemScoreRepository
import app.repository.PasswordRepositoryImpl
import app.repository.PointExchangeRepositoryImpl
import app.repository.PrideMexReviewRepository
import app.repository.QuestClearApi
import app.repository.QuestRemoteRepositoryImpl
import app.repository.Refresher
import app.repository.ReviewImageRepositoryImpl
import app.repository.AccountRepository
import app.repository.SummaryCache
import app.repository.SummaryCacheImpl
import app.repository.TextUploader
import app.repository.TopicRemoteRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module
import app.repository.RecommendPrefStore
import app.repository.FlagRepositoryImpl
import app.repository.FlagRepository
import app.repository.FlagPreferenceImpl
import app.repository.AppSettings
import app.repository.SoundPreferenceImpl
import app.repository.SoundSettings
import app.repository.PreferenceProviderImpl
import app.repository.PreferenceProvider
import app.repository.NewTopicsRepositoryImpl
import app.repository.SyncStateRepository
import app.repository.UserLocalRepositoryImpl
import app.repository.UserSession
import app.repository.EndorsementRepositoryImpl
import app.repository.EndorsementRepository
import app.repository.OfferwallRepositoryImpl
import app.repository.OfferwallRepository
import app.repository.ProfileRepositoryImpl
import app.repository.ProfileRepository2
import app.repository.PopupRepositoryImpl
import app.repository.PopupRepository
import app.repository.ServerConfigImpl
import app.repository.LocalStore
import app.repository.TaskRepositoryImpl
import app.repository.TaskRepository
import app.repository.MasterRepositoryImpl
import app.repository.StreetAddressSource
import app.repository.ProfileInputRepositoryImpl
import app.repository.PointRepositoryImpl
import app.repository.BadgeCountRepository
import app.repository.NewHomeFetchRepositoryImpl
import app.repository.SettingsRepository
import app.repository.RewardRepositoryImpl
import app.repository.RewardRepository
import app.repository.FirebaseCloudMessagingTokenRepositoryImpl
import app.repository.PreferenceWriter
import app.repository.EnqueteRepositoryImpl
import app.repository.EnqueteRepository
import app.repository.RejudgeRequestRepositoryImpl
import app.repository.PointRejudgeRepository
import app.repository.DAccountConnectionRepositoryImpl
import app.repository.SubscriptionRepository
import app.repository.NewShopRepositoryImpl
import app.repository.ShopRepository
import app.repository.ShippingInformationRepositoryImpl
import app.repository.ShippingRepository
import app.repository.AppVersionRepositoryImpl
import app.repository.VersionRepository
import app.repository.BarcodeScanRepositoryImpl
import app.repository.BarcodeScanner
import app.repository.ReviewStatusRepositoryImpl
import app.repository.NotificationRepository
import app.repository.TutorialStatusRepositoryImpl
import app.repository.NotificationSettings
import app.repository.QuestRecommendRepositoryImpl
import app.repository.QuestRecommendationRepository
import app.repository.AuthRepositoryImpl
import app.repository.AuthFetcher
import app.repository.ShardRepositoryImpl
import app.repository.ShardRepository

/**
 * The repositories of the data layer, each bound to the interface its callers ask for.
 */
val dataRepositoryModule: Module = module {
    // AccountRepository and UserAccountRepository further down are separate types with separate
    // implementations, so injecting one never yields the other.
    factory<AccountRepository> { AccountRepositoryImpl(get()) }
    factory<Refresher> { AnnouncementCacheClearer(get()) }
    factory<AnnouncementRepository> { AnnouncementRepositoryImpl(get(), get()) }
    // The two get() calls fill FileRepositoryImpl's parameters in order, each by its own type, so
    // swapping two parameters of different types needs no change here, while adding a parameter
    // needs another get().
    factory<FileStorage> { FileRepositoryImpl(get(), get()) }
    factory<ItemScoreRepository> { ItemDetailScoreRepositoryImpl(get()) }
    factory<ConfigRepository> { PasswordRepositoryImpl(get()) }
    factory<GroupRepository> { PointExchangeRepositoryImpl(get()) }
    factory<QuestClearApi> { QuestRemoteRepositoryImpl(get()) }
    factory<PrideMexReviewRepository> { ReviewImageRepositoryImpl(get(), get()) }
    factory<TextUploader> { TopicRemoteRepositoryImpl(get()) }
    // As a factory, each caller gets its own CacheTimestampRepositoryImpl, so anything it keeps in
    // a field is not seen by other callers.
    factory<UserAccountRepository> { CacheTimestampRepositoryImpl(get(), get()) }
    factory<CommoditySearchRepository> { CommoditySearchRepositoryImpl(get(), get(), get()) }
    // homeDataModule declares CounterStore again, as a single of the same class. Which of the two
    // definitions a caller receives, and so whether callers share one instance, depends on the
    // order in which the two modules are loaded.
    factory<CounterStore> { SybeTraRepositoryImpl(get()) }
    // One cache for the whole app, so summaries fetched on one screen are found on the next.
    single<SummaryCache> { SummaryCacheImpl() }
    // FlagStore is written with its package because it is not imported, and it is a binding apart
    // from FlagRepository on the next line.
    factory<app.repository.FlagStore> { RecommendPrefStore(get()) }
    factory<FlagRepository> { FlagRepositoryImpl(get()) }
    factory<AppSettings> { FlagPreferenceImpl(get()) }
    factory<SoundSettings> { SoundPreferenceImpl(get()) }
    factory<PreferenceProvider> { PreferenceProviderImpl(get()) }
    factory<SyncStateRepository> { NewTopicsRepositoryImpl(get(), get()) }
    // UserSession resolves to a new UserLocalRepositoryImpl on every request, and nothing here
    // keeps one session object alive between requests.
    factory<UserSession> { UserLocalRepositoryImpl(get(), get()) }
    factory<EndorsementRepository> { EndorsementRepositoryImpl(get()) }
    factory<OfferwallRepository> { OfferwallRepositoryImpl(get(), get()) }
    factory<ProfileRepository2> { ProfileRepositoryImpl(get(), get()) }
    factory<PopupRepository> { PopupRepositoryImpl(get(), get()) }
    factory<LocalStore> { ServerConfigImpl(get()) }
    factory<TaskRepository> { TaskRepositoryImpl(get()) }
    factory<StreetAddressSource> { MasterRepositoryImpl(get()) }
    // The package is spelled out here because this ProfileRepository is a different type from the
    // imported ProfileRepository2 above, and each injection point gets the one its declared type
    // names.
    factory<app.repository.ProfileRepository> { ProfileInputRepositoryImpl(get(), get()) }
    factory<BadgeCountRepository> { PointRepositoryImpl(get(), get()) }
    // Each get() here resolves one constructor parameter by its type, so this one
    // SettingsRepository pulls in that many other definitions, each built anew per request unless
    // it is a single. A missing one surfaces at the first request for SettingsRepository.
    factory<SettingsRepository> { NewHomeFetchRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<RewardRepository> { RewardRepositoryImpl(get(), get()) }
    factory<PreferenceWriter> { FirebaseCloudMessagingTokenRepositoryImpl(get(), get()) }
    factory<EnqueteRepository> { EnqueteRepositoryImpl(get()) }
    factory<PointRejudgeRepository> { RejudgeRequestRepositoryImpl(get()) }
    // SubscriptionRepository is distinct from SubscriptionRepository2 bound in householdModule,
    // and the two have different implementations that don't replace each other.
    factory<SubscriptionRepository> { DAccountConnectionRepositoryImpl(get(), get(), get()) }
    factory<ShopRepository> { NewShopRepositoryImpl(get(), get()) }
    factory<ShippingRepository> { ShippingInformationRepositoryImpl(get()) }
    factory<VersionRepository> { AppVersionRepositoryImpl(get(), get()) }
    factory<BarcodeScanner> { BarcodeScanRepositoryImpl(get()) }
    factory<NotificationRepository> { ReviewStatusRepositoryImpl(get(), get()) }
    factory<NotificationSettings> { TutorialStatusRepositoryImpl(get(), get()) }
    factory<QuestRecommendationRepository> { QuestRecommendRepositoryImpl(get(), get()) }
    // Takes no arguments, so it needs no other definition to be present.
    factory<AuthFetcher> { AuthRepositoryImpl() }
    factory<ShardRepository> { ShardRepositoryImpl(get(), get(), get(), get()) }
    factory<app.repository.CampaignRepository> { app.repository.NewCampaignRepositoryImpl(get(), get(), get()) }
    factory<app.repository.ReceiptImageRepository> { app.repository.ReceiptImageRepositoryImpl(get(), get(), get()) }
    factory<app.repository.AquosRepository> { app.repository.SeltaNoRepositoryImpl(get(), get()) }
    // Written with its package because the imported DAccountConnectionRepositoryImpl, used for
    // SubscriptionRepository above, is a different class in app.repository. This one takes no
    // arguments and serves AuthConnectionApi.
    factory<app.connection.AuthConnectionApi> { app.connection.DAccountConnectionRepositoryImpl() }
    factory<app.repository.MovementRepository> { app.repository.MovementRepositoryImpl(get(), get()) }
    factory<app.repository.PointLogRepository> { app.repository.NewMessageRepositoryImpl(get(), get(), get()) }
    // ProductStore comes from SpendingCategoryLocalDataStoreImpl
    factory<app.repository.BarcodeRepository> { app.repository.NewBarcodeRepositoryImpl(get(), get(), get(), get()) }
    // SettingsStore is not the SettingsRepository bound above, and each resolves to its own
    // implementation.
    factory<app.repository.SettingsStore> { app.repository.AuthenticationRepositoryImpl(get(), get()) }
    factory<app.repository.LikeListRepository> { app.repository.LikeListRepositoryImpl(get()) }
    factory<app.repository.PurchaseRepository> { app.repository.PurchaseV2RepositoryImpl(get(), get(), get(), get()) }
    factory<app.repository.CommodityPriceRepository> { app.repository.CommodityPriceRepositoryImpl(get()) }
    // Their ItemDao, ArticleStore and ItemRepository stores are defined in databaseStoreModule.
    factory<app.repository.SyncRepository> { app.repository.ExpenseV2RepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }
    factory<app.repository.CommodityInfoRepository> { app.repository.CommodityInfoRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<app.repository.PurchaseItemRepository> { app.repository.PurchaseItemRepositoryImpl(get(), get(), get(), get()) }
    factory<app.repository.QuestRepository> { app.repository.QuestRepositoryImpl(get(), get()) }
    // The explicit type argument picks app.data.local.SyncRepository, a type apart from
    // app.repository.SyncRepository bound a few lines up to ExpenseV2RepositoryImpl.
    // Dispatchers.IO is passed as a plain value rather than through get(), so no
    // CoroutineDispatcher definition is needed and every instance gets that same dispatcher.
    factory<app.repository.ReceiptRepository> { app.repository.ReceiptInfoRepositoryImpl2(get<app.data.local.SyncRepository>(), get(), get(), get(), kotlinx.coroutines.Dispatchers.IO) }
    factory<app.repository.MasterDataRepository> { app.repository.NewMasterRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }
    factory<app.repository.ScheduleRepository> { app.repository.LocalRecordRepositoryImpl(get(), get(), get()) }
    // Its six get() calls resolve like the others, so anything PrideMexV2RepositoryImpl takes must
    // be defined in a module loaded alongside this one.
    factory<app.repository.PrideMexRepository> { app.repository.PrideMexV2RepositoryImpl(get(), get(), get(), get(), get(), get()) }
}
