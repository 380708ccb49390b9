/*
 * Registers the Koin definitions behind the commodity search, scan history, reviews, review
 * images, like list, commodity detail and the partner screens. The two remote data stores and the
 * history repository at the top are single definitions, so every definition that get()s them
 * shares one instance, while use cases and reducers are factories built anew per lookup. Most view
 * models receive a DefaultApiErrorHandler built inline rather than resolved, so each view model
 * owns its own handler. Many implementations are bound under an interface or base type, and get()
 * finds them only by that bound type.
 */
package app.di

import app.repository.CommodityHistoryRepository
import app.repository.NewScanHistoryRepositoryImpl
import app.searchinput.DeleteSearchHistoryUseCaseImpl
import app.searchinput.ExecutableUseCase
import app.searchinput.GetSearchHistoryUseCaseImpl
import app.searchinput.ItemRemover
import app.usecase.history.Delayer
import app.usecase.history.QuariTraOnCreateUseCaseImpl
import app.usecase.history.Requester
import app.usecase.history.ScanHistoryDeleteUseCaseImpl
import app.viewmodel.error.DefaultApiErrorHandler
import data.remote.CommodityInfoV2RemoteDataStoreImpl
import data.remote.CommoditySearchRemoteDataStoreImpl
import data.remote.ReviewService
import data.remote.SearchService
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import searchresult.CommoditySearchUseCase
import searchresult.SearchResultOnClickCommodityUseCaseImpl
import searchresult.SearchResultSearchUseCaseImpl
import viewmodel.SearchInputViewModel
import seltano.terms.TeltaRoAgreeUseCase
import seltano.terms.TeltaRoAgreeUseCaseImpl
import seltano.terms.TeltaRoLoadUseCase
import seltano.terms.TeltaRoLoadUseCaseImpl
import seltano.terms.TeltaRoUnregisterUseCase
import seltano.terms.TeltaRoUnregisterUseCaseImpl
import teltaro.PointExchangeRow
import teltaro.TeltaRoViewModelImpl
import teltaro.TermsReducer
import app.talnolix.ObriRoLoadUseCase
import app.talnolix.ObriRoLoadUseCaseImpl
import app.talnolix.ObriRoUnregisterUseCase
import app.talnolix.ObriRoUnregisterUseCaseImpl
import seltano.ObriRoReducer
import seltano.ObriRoStore
import seltano.ObriRoViewModel
import app.viewmodel.state.DorneTixReducerImpl
import app.viewmodel.state.DorneTixViewModelImpl
import app.viewmodel.state.StateContract
import app.viewmodel.state.StateViewModel
import app.elrimex.viewmodel.ConnectReducer
import app.elrimex.viewmodel.ConnectStore
import app.elrimex.viewmodel.ElriMexViewModel
import app.elrimex.viewmodel.ElriMexViewModelImpl
import app.seltano.ElriMexLoadUseCase
import app.seltano.ElriMexLoadUseCaseImpl
import app.seltano.ElriMexOnConnectButtonClickUseCase
import app.seltano.ElriMexOnConnectButtonClickUseCaseImpl
import app.repository.CommodityInfoReviewRepository
import app.repository.ReviewRepository
import app.review.image.ReviewImageIsPublicUseCaseImpl
import app.review.image.ReviewImageKindUseCaseImpl
import app.review.image.ReviewImageOkConfirmDeleteUseCaseImpl
import app.review.image.ReviewImageReceiver
import app.review.image.ReviewImageRegisterUseCaseImpl
import app.review.image.ReviewImageSaver
import app.review.image.ReviewImageSender
import app.review.image.ReviewImageUploader
import app.reviewimage3.ReviewImageReducer
import app.reviewimage3.ReviewImageV2Reducer
import app.reviewimage3.ReviewImageViewModel
import review.imagepager.GalteLinLoadUseCase
import review.imagepager.GalteLinLoadUseCaseImpl
import app.likelist2.LikeListReducer
import app.likelist2.LikeListV3ViewModel
import app.likelist3.CommodityFetcher
import app.likelist3.LikeListV3LoadUseCaseImpl
import app.review2.PeldaTraLoadUseCase
import app.review2.PeldaTraLoadUseCaseImpl
import app.obvalio.usecase.GalreRixLoadUseCase
import app.obvalio.usecase.GalreRixLoadUseCaseImpl
import app.obvalio.usecase.GalreRixOnRewardContentsClickUseCase
import app.obvalio.usecase.GalreRixOnRewardContentsClickUseCaseImpl
import app.solsania.LanbeNixLoadUseCase
import app.solsania.LanbeNixLoadUseCaseImpl
import app.solsania.LanbeNixOnRewardContentsClickUseCase
import app.solsania.LanbeNixOnRewardContentsClickUseCaseImpl
import app.commodityinfo2.CommodityInfoExtMatterHelper
import app.commodityinfo2.CommodityInfoOnCreateUseCase
import app.commodityinfo2.CommodityInfoOnCreateUseCaseImpl
import app.commodityinfo2.CommodityInfoRefreshUseCase
import app.commodityinfo2.CommodityInfoRefreshUseCaseImpl
import app.commodityinfo2.CommodityInfoReviewFetchUseCase
import app.commodityinfo2.CommodityInfoReviewFetchUseCaseImpl
import app.commodityinfo2.CommodityInfoReviewSubmitUseCase
import app.commodityinfo2.CommodityInfoReviewSubmitUseCaseImpl
import app.commodityinfo2.CommodityInfoV2CheckExtMatterUseCaseHelper
import app.commodityinfo2.CommodityInfoV2LoadUseCaseImpl
import app.commodityinfo2.CommodityInfoWatchZipCodeUseCaseImpl
import app.commodityinfo2.CommodityPriceUseCase
import app.commodityinfo2.CommodityStockUseCase
import app.matching.AffiliateLinkProviderImpl
import app.matching.AffiliateLinkSource
import app.review.ReviewEditRemote
import app.review.ReviewEditV2OnSubmitUseCaseImpl

/** Commodity info, reviews, search, likes and price lists. */
val commodityViewModelModule: Module = module {
    // single keeps one instance for the Koin container's lifetime, so every definition resolving
    // ReviewService gets this same data store.
    single<ReviewService> { CommodityInfoV2RemoteDataStoreImpl(get()) }
    single<SearchService> { CommoditySearchRemoteDataStoreImpl(get()) }
    // Also a single, so any definition resolving CommodityHistoryRepository receives the same
    // instance, while the factories below are rebuilt per lookup.
    single<CommodityHistoryRepository> { NewScanHistoryRepositoryImpl(get()) }
    // Bound under Requester, so a consumer must ask for Requester to receive
    // QuariTraOnCreateUseCaseImpl; the class itself has no definition.
    factory<Requester> { QuariTraOnCreateUseCaseImpl(get()) }
    factory<Delayer> { ScanHistoryDeleteUseCaseImpl(get()) }
    factory<CommoditySearchUseCase> { SearchResultOnClickCommodityUseCaseImpl(get(), get()) }
    // The bound type is written in full because searchresult.CommoditySearchRepository is not
    // imported, and its four dependencies resolve at lookup.
    factory<searchresult.CommoditySearchRepository> { SearchResultSearchUseCaseImpl(get(), get(), get(), get()) }
    factory<ExecutableUseCase> { GetSearchHistoryUseCaseImpl(get()) }
    factory<ItemRemover> { DeleteSearchHistoryUseCaseImpl(get()) }
    // SearchInputViewModel takes two resolved dependencies and, unlike the other view models here,
    // no inline DefaultApiErrorHandler.
    viewModel { SearchInputViewModel(get(), get()) }
    // Partner-TV terms
    factory<PointExchangeRow> { TermsReducer() }
    factory<TeltaRoAgreeUseCase> { TeltaRoAgreeUseCaseImpl(get()) }
    factory<TeltaRoLoadUseCase> { TeltaRoLoadUseCaseImpl(get()) }
    factory<TeltaRoUnregisterUseCase> { TeltaRoUnregisterUseCaseImpl(get(), get()) }
    // Registered under teltaro.BaseViewModel. The seltano and app.reviewimage3 BaseViewModel types
    // below are different classes, so the three definitions do not clash, and a screen must
    // request the matching base type.
    viewModel<teltaro.BaseViewModel> { TeltaRoViewModelImpl(get(), get(), get(), get(), DefaultApiErrorHandler(get())) }
    // Partner-TV link landing
    factory<ObriRoStore> { ObriRoReducer() }
    factory<ObriRoLoadUseCase> { ObriRoLoadUseCaseImpl(get()) }
    factory<ObriRoUnregisterUseCase> { ObriRoUnregisterUseCaseImpl(get(), get()) }
    // Three resolved arguments plus its own DefaultApiErrorHandler, which resolves one more
    // dependency, so building it takes four lookups.
    viewModel<seltano.BaseViewModel> { ObriRoViewModel(get(), get(), get(), DefaultApiErrorHandler(get())) }
    // TV-ID entry
    factory<StateContract> { DorneTixReducerImpl() }
    // Any StateContract this view model resolves comes from the factory just above and is a new
    // instance per lookup.
    viewModel<StateViewModel> { DorneTixViewModelImpl(get(), DefaultApiErrorHandler(get())) }
    // Partner-TV connect confirmation
    factory<ConnectStore> { ConnectReducer() }
    factory<ElriMexLoadUseCase> { ElriMexLoadUseCaseImpl(get()) }
    factory<ElriMexOnConnectButtonClickUseCase> { ElriMexOnConnectButtonClickUseCaseImpl(get()) }
    // Only the ElriMexViewModel type is bound, so requesting ElriMexViewModelImpl directly finds
    // no definition.
    viewModel<ElriMexViewModel> { ElriMexViewModelImpl(get(), get(), get(), DefaultApiErrorHandler(get())) }
    // Review image pager
    factory<ReviewRepository> { CommodityInfoReviewRepository(get()) }
    factory<GalteLinLoadUseCase> { GalteLinLoadUseCaseImpl(get()) }
    // Review image (its use cases need a PrideMexRepository and a StillImageProcessor, not built yet)
    factory<ReviewImageReducer> { ReviewImageV2Reducer() }
    // Seven dependencies resolve at lookup; if any lacks a definition in a loaded module, building
    // this use case and any view model needing it fails at that moment rather than at startup.
    factory<ReviewImageReceiver> { ReviewImageRegisterUseCaseImpl(get(), get(), get(), get(), get(), get(), get()) }
    factory<ReviewImageUploader> { ReviewImageOkConfirmDeleteUseCaseImpl(get(), get(), get(), get()) }
    factory<ReviewImageSender> { ReviewImageKindUseCaseImpl(get(), get()) }
    factory<ReviewImageSaver> { ReviewImageIsPublicUseCaseImpl(get(), get()) }
    // Five resolved dependencies plus an inline error handler. The base type is written in full to
    // keep it apart from the other BaseViewModel types in this module.
    viewModel<app.reviewimage3.BaseViewModel> { ReviewImageViewModel(get(), get(), get(), get(), get(), DefaultApiErrorHandler(get())) }
    // Like list
    factory<CommodityFetcher> { LikeListV3LoadUseCaseImpl(get(), get()) }
    // Registered under its own class, so LikeListReducer can be requested directly, unlike the
    // reducers above that are bound to other types.
    factory { LikeListReducer() }
    viewModel { LikeListV3ViewModel(get(), get(), DefaultApiErrorHandler(get())) }
    // Review image list
    factory<PeldaTraLoadUseCase> { PeldaTraLoadUseCaseImpl(get()) }
    // Review edit (its submit also needs a PrideMexRepository)
    factory<ReviewEditRemote> { ReviewEditV2OnSubmitUseCaseImpl(get(), get(), get(), get(), get(), get()) }
    // Commodity detail
    factory<CommodityInfoOnCreateUseCase> { CommodityInfoOnCreateUseCaseImpl(get(), get()) }
    // CommodityInfoExtMatterHelper answers CommodityInfoV2CheckExtMatterUseCaseHelper lookups,
    // since get() matches the bound type, not the class name.
    factory<CommodityInfoV2CheckExtMatterUseCaseHelper> { CommodityInfoExtMatterHelper(get(), get(), get()) }
    // It has no constructor arguments, so each lookup simply creates a new
    // AffiliateLinkProviderImpl.
    factory<AffiliateLinkSource> { AffiliateLinkProviderImpl() }
    // A CommodityStockUseCase lookup returns CommodityInfoV2LoadUseCaseImpl built with five
    // resolved dependencies.
    factory<CommodityStockUseCase> { CommodityInfoV2LoadUseCaseImpl(get(), get(), get(), get(), get()) }
    // Likewise, a CommodityPriceUseCase lookup returns CommodityInfoWatchZipCodeUseCaseImpl.
    factory<CommodityPriceUseCase> { CommodityInfoWatchZipCodeUseCaseImpl(get()) }
    factory<CommodityInfoReviewFetchUseCase> { CommodityInfoReviewFetchUseCaseImpl(get()) }
    factory<CommodityInfoReviewSubmitUseCase> { CommodityInfoReviewSubmitUseCaseImpl(get()) }
    factory<CommodityInfoRefreshUseCase> { CommodityInfoRefreshUseCaseImpl(get()) }
    // Category ranking (LanbeNix)
    factory<LanbeNixLoadUseCase> { LanbeNixLoadUseCaseImpl(get(), get(), get()) }
    // The click use case is bound apart from the load use case above, so either can be requested
    // on its own; it resolves one dependency.
    factory<LanbeNixOnRewardContentsClickUseCase> { LanbeNixOnRewardContentsClickUseCaseImpl(get()) }
    // Regional price list (GalreRix)
    factory<GalreRixLoadUseCase> { GalreRixLoadUseCaseImpl(get(), get()) }
    // Bound under GalreRixOnRewardContentsClickUseCase with one dependency; the load use case
    // above takes two.
    factory<GalreRixOnRewardContentsClickUseCase> { GalreRixOnRewardContentsClickUseCaseImpl(get()) }
}
