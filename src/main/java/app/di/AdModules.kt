package app.di

import app.ads2.AdViewProvider
import app.ads2.BannerAdProvider
import app.ads2.MaxBannerAdProvider
import app.ads2.MrecAdContainerManager
import app.viewmodel.error.DefaultApiErrorHandler
import offerwall2.BaseOfferwallViewModel
import offerwall2.OfferwallReducer
import offerwall2.OfferwallReducerImpl
import offerwall2.OfferwallViewModelImpl
import offerwall3.OfferwallOnCreateUseCase
import offerwall3.OfferwallOnCreateUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Banner and MREC ad views shown by home, household and commodity screens.
 */
object AdModules {
    val adModule = module {
        factory<BannerAdProvider> { MaxBannerAdProvider() }
        factory<AdViewProvider> { get<BannerAdProvider>() }
        factory { MrecAdContainerManager() }
        // Reward and interstitial ads (gacha, shard, movement bottle)
        factory { app.ads2.RewardAdManager() }
        factory<app.ads2.InterstitialAdController> { app.ads2.MaxInterstitialManager(get()) }
        factory { ad.reward.InterstitialAdController() }
        factory { ad.reward.RewardedAdController() }
        factory<usecase.ad.AdInitializeUseCase> { usecase.ad.MaxRewardAdInitializeUseCase(get(), get(), get()) }
        viewModel { ad.reward.MaxRewardAdViewModel(get(), get()) }
        factory<app.activity.AdActivityHandler> { app.activity.EggAnimator() }
    }

    /**
     * The offerwall screen: its page URL comes from the server's offerwall parameters.
     */
    val offerwallModule = module {
        viewModel<BaseOfferwallViewModel> { OfferwallViewModelImpl(get(), get(), DefaultApiErrorHandler(get())) }
        factory<OfferwallReducer> { OfferwallReducerImpl() }
        factory<OfferwallOnCreateUseCase> { OfferwallOnCreateUseCaseImpl(get()) }
    }

    /**
     * The movement list and the movement bottle's repository (its screens' view models: unnamed.appModule).
     */
    val movementBottleModule = module {
        // the movement list's view model (opens the movement bottle)
        viewModel { app.movement.MovementViewModel(get()) }
        factory<app.matching.ScoreRepository> { app.matching.ZenviRioLoadUseCaseHelperImpl(get()) }
        // the commodity full-screen ad (opened for a scanned barcode)
        factory<usecase.OrderDataSource> { usecase.OrderDataSourceImpl(get(), get()) }
        factory<usecase.OrderDataMapper> { usecase.OrderDataMapperImpl(get()) }
    }
}
