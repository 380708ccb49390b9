/*
 * Binds each remote data store implementation to the interface that the repositories and use cases
 * request. All definitions here are singles, so each implementation is created once on first
 * request and then shared. Most take a single resolved argument, three take none, and four take
 * two or four. FileUploadApi is built by RemoteServiceProvider.createApi from the application
 * context rather than by a constructor.
 */
package app.di

import data.remote.AccountConnectionApi
import data.remote.AdvertisingIdRemoteDataStoreImpl
import data.remote.AppVersionRemoteDataStoreImpl
import data.remote.AuthApi
import data.remote.AuthService
import data.remote.BarcodeRemoteDataStoreImpl
import data.remote.BarcodeService
import data.remote.BinaryUploadApi
import data.remote.CommodityDecideRemoteDataStoreImpl
import data.remote.ConnectionRemoteDataStoreImpl
import data.remote.ConnectionService
import data.remote.CountApi
import data.remote.DAccountConnectionRemoteDataStoreImpl
import data.remote.ExpenseApi
import data.remote.ExpenseV2RemoteDataStoreImpl
import data.remote.FirebaseTokenRemoteDataStoreImpl
import data.remote.ImageUploadRemoteDataStoreImpl
import data.remote.IncomeApi
import data.remote.IncomeV2RemoteDataStoreImpl
import data.remote.LikeApi
import data.remote.LikeRemoteDataStoreImpl
import data.remote.MessageService
import data.remote.NewMasterRemoteDataStoreImpl
import data.remote.NewShopRemoteDataStoreImpl
import data.remote.OpinionRemoteDataStoreImpl
import data.remote.OpinionService
import data.remote.PasswordRemoteDataStoreImpl
import data.remote.PointRemoteDataStoreImpl
import data.remote.PointsService
import data.remote.ProfileMasterApi
import data.remote.ProgressTaskApi
import data.remote.RejudgeApi
import data.remote.RejudgeRemoteDataStoreImpl
import data.remote.ReviewApi
import data.remote.ReviewRemoteDataStoreImpl
import data.remote.ReviewStatusRemoteDataStoreImpl
import data.remote.ShippingInformationApi
import data.remote.ShippingInformationRemoteDataStoreImpl
import data.remote.ShopApi
import data.remote.TaskRemoteDataStoreImpl
import data.remote.TermOfServiceRemoteDataStoreImpl
import data.remote.TermsAgreementApi
import data.remote.TextSubmitApi
import data.remote.UserProfileApi
import data.remote.UserRemoteDataStoreImpl
import data.remote.VelsaNixApi
import data.remote.VelsaNixRemoteDataStoreImpl
import data.remote.VersionApi
import data.remote.WithdrawalRemoteDataStoreImpl
import data.remote.WithdrawalService
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import data.remote.AdChanceApi
import data.remote.RewardRemoteDataStoreImpl
import data.remote.ZipCodeApi
import data.remote.MasterRemoteDataStoreImpl
import data.remote.AccountApi
import data.remote.TopicsRemoteDataStoreImpl
import data.remote.TutorialStatusApi
import data.remote.TutorialStatusRemoteDataStoreImpl
import data.remote.SummaryService
import data.remote.OfferwallRemoteDataStoreImpl
import data.remote.ProfileService
import data.remote.ProfileRemoteDataStoreImpl
import data.remote.AnnouncementApi
import data.remote.AnnouncementRemoteDataStoreImpl
import data.remote.FetchByIdApi
import data.remote.EndorsementRemoteDataStoreImpl
import data.remote.SubscriptionApi
import data.remote.SubscriptionRemoteDataStoreImpl
import data.remote.ShopChannelApi
import data.remote.ShopChannelRemoteDataStoreImpl
import data.remote.EnqueteApi
import data.remote.EnqueteRemoteDataStoreImpl
import data.remote.PointExchangeService
import data.remote.PointExchangeRemoteDataStoreImpl
import data.remote.HistoryService
import data.remote.QuestRecommendRemoteDataStoreImpl
import data.remote.SpendingCategoryApi
import data.remote.SpendingCategoryRemoteDataStoreImpl
import data.remote.ShardApi
import data.remote.ShardRemoteDataStoreImpl

/**
 * The remote data stores: each wraps the REST service (remote.ApiService, provided by the network
 * modules) and maps its failures to the app's API exceptions.
 */
val remoteDataStoreModule: Module = module {
    // The bound interface name often differs from the implementation's name, so search by
    // interface when tracing where a store is used.
    single<VersionApi> { AppVersionRemoteDataStoreImpl(get()) }
    // MessageService resolves to CommodityDecideRemoteDataStoreImpl; data.remote.MessageApi
    // further down is a different interface with its own implementation.
    single<MessageService> { CommodityDecideRemoteDataStoreImpl(get()) }
    single<AccountConnectionApi> { DAccountConnectionRemoteDataStoreImpl(get()) }
    single<ExpenseApi> { ExpenseV2RemoteDataStoreImpl(get()) }
    single<TextSubmitApi> { FirebaseTokenRemoteDataStoreImpl(get()) }
    single<BinaryUploadApi> { ImageUploadRemoteDataStoreImpl(get()) }
    single<OpinionService> { OpinionRemoteDataStoreImpl(get()) }
    single<PointsService> { PointRemoteDataStoreImpl(get()) }
    // Two resolved arguments; HistoryService is the only other store here that takes exactly two.
    single<RejudgeApi> { RejudgeRemoteDataStoreImpl(get(), get()) }
    single<ReviewApi> { ReviewRemoteDataStoreImpl(get()) }
    // CountApi is served by ReviewStatusRemoteDataStoreImpl; the CountRepository in
    // PlatformModules is a different type.
    single<CountApi> { ReviewStatusRemoteDataStoreImpl(get()) }
    single<ShippingInformationApi> { ShippingInformationRemoteDataStoreImpl(get()) }
    single<TermsAgreementApi> { TermOfServiceRemoteDataStoreImpl(get()) }
    // purchaseModule also binds VelsaNixApi to this implementation, as a factory rather than a
    // single.
    single<VelsaNixApi> { VelsaNixRemoteDataStoreImpl(get()) }
    // AuthApi is served by AdvertisingIdRemoteDataStoreImpl, while AuthService below is served by
    // PasswordRemoteDataStoreImpl.
    single<AuthApi> { AdvertisingIdRemoteDataStoreImpl(get()) }
    single<BarcodeService> { BarcodeRemoteDataStoreImpl(get()) }
    single<ConnectionService> { ConnectionRemoteDataStoreImpl(get()) }
    single<IncomeApi> { IncomeV2RemoteDataStoreImpl(get()) }
    single<LikeApi> { LikeRemoteDataStoreImpl(get()) }
    single<ProfileMasterApi> { NewMasterRemoteDataStoreImpl(get()) }
    single<ShopApi> { NewShopRemoteDataStoreImpl(get()) }
    single<AuthService> { PasswordRemoteDataStoreImpl(get()) }
    single<ProgressTaskApi> { TaskRemoteDataStoreImpl(get()) }
    // UserRemoteDataStoreImpl takes no constructor arguments, so this single resolves nothing from
    // the container.
    single<UserProfileApi> { UserRemoteDataStoreImpl() }
    single<WithdrawalService> { WithdrawalRemoteDataStoreImpl(get()) }
    single<AdChanceApi> { RewardRemoteDataStoreImpl(get()) }
    // Also takes no arguments, like EnqueteRemoteDataStoreImpl below.
    single<ZipCodeApi> { MasterRemoteDataStoreImpl() }
    // AccountApi resolves to TopicsRemoteDataStoreImpl.
    single<AccountApi> { TopicsRemoteDataStoreImpl(get()) }
    single<TutorialStatusApi> { TutorialStatusRemoteDataStoreImpl(get()) }
    single<SummaryService> { OfferwallRemoteDataStoreImpl(get()) }
    // pointRepositoryModule binds ProfileService to the same implementation too; keep the two
    // definitions in step.
    single<ProfileService> { ProfileRemoteDataStoreImpl(get()) }
    single<AnnouncementApi> { AnnouncementRemoteDataStoreImpl(get()) }
    single<FetchByIdApi> { EndorsementRemoteDataStoreImpl(get()) }
    single<SubscriptionApi> { SubscriptionRemoteDataStoreImpl(get()) }
    single<ShopChannelApi> { ShopChannelRemoteDataStoreImpl(get()) }
    single<EnqueteApi> { EnqueteRemoteDataStoreImpl() }
    // Also bound identically in pointRepositoryModule.
    single<PointExchangeService> { PointExchangeRemoteDataStoreImpl(get()) }
    // HistoryService is the quest-recommend store, built with two resolved arguments.
    single<HistoryService> { QuestRecommendRemoteDataStoreImpl(get(), get()) }
    single<SpendingCategoryApi> { SpendingCategoryRemoteDataStoreImpl(get()) }
    single<ShardApi> { ShardRemoteDataStoreImpl(get()) }
    // Four resolved arguments, like MessageApi below.
    single<data.remote.CampaignService> { data.remote.CampaignRemoteDataStoreImpl(get(), get(), get(), get()) }
    single<data.remote.SessionService> { data.remote.SeltaNoRemoteDataStoreImpl(get()) }
    single<data.remote.QuestService> { data.remote.QuestRemoteDataStoreImpl(get()) }
    single<data.remote.SettingsStatusApi> { data.remote.ZenviRioRemoteDataStoreImpl(get()) }
    single<data.remote.MessageApi> { data.remote.MessageRemoteDataStoreImpl(get(), get(), get(), get()) }
    // FileCacheService resolves to AuthenticationRemoteDataStoreImpl.
    single<data.remote.FileCacheService> { data.remote.AuthenticationRemoteDataStoreImpl(get()) }
    single<data.remote.PurchaseRemoteDataStore> { data.remote.PurchaseV2RemoteDataStoreImpl(get()) }
    single<data.remote.PriceListService> { data.remote.CommodityPriceRemoteDataStoreImpl(get()) }
    // Not a constructor: RemoteServiceProvider.createApi builds the FileUploadApi from the
    // application context and one resolved argument, once, on first request.
    single<data.remote.FileUploadApi> { data.remote.RemoteServiceProvider.createApi(androidContext(), get()) }
}
