package app.di

import data.remote.AccountConnectionApi
import data.remote.AppVersionRemoteDataStoreImpl
import data.remote.BinaryUploadApi
import data.remote.CommodityDecideRemoteDataStoreImpl
import data.remote.CountApi
import data.remote.DAccountConnectionRemoteDataStoreImpl
import data.remote.ExpenseApi
import data.remote.ExpenseV2RemoteDataStoreImpl
import data.remote.FirebaseTokenRemoteDataStoreImpl
import data.remote.ImageUploadRemoteDataStoreImpl
import data.remote.MessageService
import data.remote.OpinionRemoteDataStoreImpl
import data.remote.OpinionService
import data.remote.PointRemoteDataStoreImpl
import data.remote.PointsService
import data.remote.RejudgeApi
import data.remote.RejudgeRemoteDataStoreImpl
import data.remote.ReviewApi
import data.remote.ReviewRemoteDataStoreImpl
import data.remote.ReviewStatusRemoteDataStoreImpl
import data.remote.ShippingInformationApi
import data.remote.ShippingInformationRemoteDataStoreImpl
import data.remote.TermOfServiceRemoteDataStoreImpl
import data.remote.TermsAgreementApi
import data.remote.TextSubmitApi
import data.remote.VelsaNixApi
import data.remote.VelsaNixRemoteDataStoreImpl
import data.remote.VersionApi
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The remote data stores: each wraps the REST service (remote.ApiService, provided by the network
 * modules) and maps its failures to the app's API exceptions.
 */
val remoteDataStoreModule: Module = module {
    single<VersionApi> { AppVersionRemoteDataStoreImpl(get()) }
    single<MessageService> { CommodityDecideRemoteDataStoreImpl(get()) }
    single<AccountConnectionApi> { DAccountConnectionRemoteDataStoreImpl(get()) }
    single<ExpenseApi> { ExpenseV2RemoteDataStoreImpl(get()) }
    single<TextSubmitApi> { FirebaseTokenRemoteDataStoreImpl(get()) }
    single<BinaryUploadApi> { ImageUploadRemoteDataStoreImpl(get()) }
    single<OpinionService> { OpinionRemoteDataStoreImpl(get()) }
    single<PointsService> { PointRemoteDataStoreImpl(get()) }
    single<RejudgeApi> { RejudgeRemoteDataStoreImpl(get(), get()) }
    single<ReviewApi> { ReviewRemoteDataStoreImpl(get()) }
    single<CountApi> { ReviewStatusRemoteDataStoreImpl(get()) }
    single<ShippingInformationApi> { ShippingInformationRemoteDataStoreImpl(get()) }
    single<TermsAgreementApi> { TermOfServiceRemoteDataStoreImpl(get()) }
    single<VelsaNixApi> { VelsaNixRemoteDataStoreImpl(get()) }
}
