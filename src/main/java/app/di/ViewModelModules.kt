/*
 * Registers screen ViewModels in a Koin module, along with the reducers, ad helpers and state
 * holders they are built from. Each viewModel entry builds its implementation by calling get() for
 * every constructor argument. Koin matches each call to a binding by the parameter's declared
 * type, which can come from this module or from another loaded module. Factory entries hand out a
 * new instance on each request, so no two ViewModels share a reducer or helper. Declaration order
 * does not matter, because nothing is built until a binding is requested.
 */
package app.di

import lanlenix.FullScreenAdReducer
import lanlenix.FullScreenAdViewModel
import lanlenix.OrderSource
import lanlenix.OrderViewModel
import app.commodity.CommodityInfoStore
import app.commodityinfo.MrecAdLoader
import app.commodityinfo.NativeAdPool
import app.quaritra.CartSource
import app.quaritra.CartViewModel
import app.quaritra.QuariTraReducerImpl
import app.quaritra.QuariTraViewModelImpl
import app.lanbenix.LanbeNixViewModelImpl
import app.lanbenix.RankingListReducer
import app.lanbenix.RankingReducer
import app.lanbenix.SearchViewModel
import app.rennora.contract.ScreenContract
import app.rennora.contract.PrivoTraReducer
import app.rennora.contract.PrivoTraViewModelImpl
import app.review.like.DefaultReviewLikeUpdate
import app.review.like.ItemRepository
import app.review.mvi.ReviewListViewModelImpl
import app.review.mvi.ReviewScreenViewModel
import app.review.mvi.ScreenStateHolder
import app.review.mvi.ScreenViewModel
import app.reviewimage.PeldaTraViewModelImpl
import app.reviewimage.UserViewModel
import app.galtelin2.BaseViewModel
import common.MutableAsyncResourceStateFlow
import app.galtelin2.CategorySource
import app.galtelin2.GalteLinReducerImpl
import app.galtelin2.GalteLinViewModelImpl
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewReducer
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ViewModel
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ViewModelImpl
import jp.cyrinix.code.viewmodel.galrerix.GalreRixReducer
import jp.cyrinix.code.viewmodel.galrerix.GalreRixViewModel
import jp.cyrinix.code.viewmodel.galrerix.GalreRixViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import reviewedit.ReviewEditReducer
import reviewedit.ReviewEditV2ViewModel
import reviewedit.ShippingSource
import reviewedit.ShippingViewModel
import galrerix.Reducer

/**
 * Groups the module values so they can be referenced from one place; only viewModelModule is
 * defined in this object.
 */
object ViewModelModules {
/**
 * The lambda only records definitions. A get() with no matching binding fails when that object is
 * requested, not when the module is built.
 */
val viewModelModule = module {
    // The constructor argument is also resolved from the container, so its type must be bound in
    // some loaded module.
    factory<CommodityInfoStore> { CommodityInfoV2ReviewReducer(get()) }
    factory<RankingReducer> { RankingListReducer() }
    factory<Reducer> { GalreRixReducer() }
    // The name is qualified because a separate type, app.review.mvi.ScreenViewModel, is imported
    // under the same simple name and bound further down.
    viewModel<app.rennora.contract.ScreenViewModel> {
        PrivoTraViewModelImpl(
            reducer = get(),
            loadUseCase = get(),
            onRewardContentsClickUseCase = get(),
            fa = get(),
            error = get(),
        )
    }
    factory<ScreenContract> { PrivoTraReducer() }
    // Koin's viewModel binding keeps one instance per ViewModel owner, unlike the factory bindings
    // around it.
    viewModel<CartViewModel> {
        QuariTraViewModelImpl(
            reducer = get(),
            errorHelper = get(),
            onCreateUseCase = get(),
            deleteUseCase = get(),
        )
    }
    factory<CartSource> { QuariTraReducerImpl() }
    // As a factory, each consumer gets its own loader instance.
    factory<MrecAdLoader> { MrecAdLoader() }
    viewModel<OrderViewModel> {
        FullScreenAdViewModel(
            reducer = get(),
            errorHelper = get(),
            analytics = get(),
            onCreateUseCase = get(),
            onEndorsementIdAdAppEventUseCase = get(),
        )
    }
    factory<OrderSource> { FullScreenAdReducer() }
    // All eleven dependencies are resolved by type. Adding a constructor parameter without a
    // matching binding makes resolution fail when this ViewModel is requested.
    viewModel<ScreenViewModel> {
        ReviewListViewModelImpl(
            reducer = get(),
            onCreateUseCase = get(),
            loadUseCase = get(),
            updateUserReviewLikeUseCase = get(),
            onRegisterUserReviewUseCase = get(),
            onUpdateUserReviewUseCase = get(),
            onRewardContentsClickUseCase = get(),
            helper = get(),
            waitHelper = get(),
            fa = get(),
            error = get(),
        )
    }
    viewModel<ShippingViewModel> {
        ReviewEditV2ViewModel(
            reducer = get(),
            onSubmitUseCase = get(),
            adjust = get(),
            error = get(),
        )
    }
    factory<ShippingSource> { ReviewEditReducer() }
    // The review list's wait flow (first page loaded). ItemRepository has its own binding further down.
    factory<MutableAsyncResourceStateFlow<Boolean>> { MutableAsyncResourceStateFlow(false) }
    // Bound as a plain factory rather than through viewModel, so each request creates a new holder
    // that is not tied to a ViewModel owner.
    factory<ScreenStateHolder> { ReviewScreenViewModel() }
    // Any request for BaseViewModel receives this implementation.
    viewModel<BaseViewModel> {
        GalteLinViewModelImpl(
            categoryDataSource = get(),
            authParams = get(),
            errorHandler = get(),
        )
    }
    viewModel<SearchViewModel> {
        LanbeNixViewModelImpl(
            reducer = get(),
            loadUseCase = get(),
            onRewardContentsClickUseCase = get(),
            fa = get(),
            error = get(),
        )
    }
    factory<CategorySource> { GalteLinReducerImpl() }
    viewModel<UserViewModel> {
        PeldaTraViewModelImpl(
            loadUseCase = get(),
            fa = get(),
            fpm = get(),
            error = get(),
        )
    }
    // Each injection gets a new DefaultReviewLikeUpdate, so holders of ItemRepository do not share
    // state through it.
    factory<ItemRepository> { DefaultReviewLikeUpdate() }
    // Every request builds a new pool, so pooled objects are not shared across consumers.
    factory<NativeAdPool> { NativeAdPool() }
    viewModel<CommodityInfoV2ViewModel> {
        CommodityInfoV2ViewModelImpl(
            reducer = get(),
            onCreateUseCase = get(),
            watchZipCodeInputStateUseCase = get(),
            loadUseCase = get(),
            updateUserReviewLikeUseCase = get(),
            onUpdateUserReviewUseCase = get(),
            onRegisterUserReviewUseCase = get(),
            fa = get(),
            error = get(),
        )
    }
    viewModel<GalreRixViewModel> {
        GalreRixViewModelImpl(
            reducer = get(),
            loadUseCase = get(),
            onRewardContentsClickUseCase = get(),
            fa = get(),
            error = get(),
        )
    }
}

// The module itself is defined in another file of this package.
val dataModule = createDataModule()
}
