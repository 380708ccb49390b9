package app.di

import app.screens.BaseViewModel
import app.screens.WebPageViewModel
import app.viewmodel.error.DefaultApiErrorHandler
import offerwall.OfferwallRecommendOnCreateUseCase
import offerwall.OfferwallRecommendOnCreateUseCaseImpl
import offerwall.recommend.OfferwallRecommendViewModelImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import presenter.GachaPresenter

/** The offerwall recommendation, gacha, lucky egg and movement bottle screens. */
val adScreenModule: Module = module {
    factory<OfferwallRecommendOnCreateUseCase> { OfferwallRecommendOnCreateUseCaseImpl(get()) }
    viewModel { GachaPresenter(get(), get(), get()) }
    // the banner ads of the home and search result lists
    factory { app.ads.AdTracker(get(), get()) }
    factory { app.ads2.AdBannerManager(get(), get(), get()) }
    factory { app.status.AdViewRecycler() }
    // the lucky egg's result
    viewModel { app.mypage.viewmodel.MyPageViewModel() }
    viewModel<BaseViewModel> { OfferwallRecommendViewModelImpl(WebPageViewModel(), DefaultApiErrorHandler(get()), get()) }
}
