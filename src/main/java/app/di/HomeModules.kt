package app.di

import actioncreator.home.ShardPredicate
import app.evsabex.presenter.CampaignDetailViewModel
import app.evsabex.presenter.CampaignViewModel
import app.evsabex.presenter.NewHomeViewModel
import app.evsabex.presenter.QuestListViewModel
import app.home.Fetcher
import app.home.HomeCheckEventUseCaseImpl
import app.home.NewPointBarOnCreateUseCaseImpl
import app.home.PointsDataTask
import app.quest.BarcodeCheckViewModel
import app.quest.ResultViewModel
import app.quest.SmashViewModel
import app.quest.StateViewModel
import app.quest.SwitchViewModel
import app.quest.TriggerViewModel
import app.quest.VisibilityViewModel
import app.repository.CounterStore
import app.repository.SybeTraRepositoryImpl
import app.usecase.lorvadex.LorvaDexLoadUseCase
import app.usecase.lorvadex.LorvaDexLoadUseCaseImpl
import app.usecase.questrecommend.DrameRixLoadUseCaseImpl
import app.usecase.questrecommend.RangeLoader
import campaigndetail2.CampaignDetailApplyWithCodeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import sybetra.SybeTraViewModel

/** View models of home, quests and campaigns (joined through ViewModelModules.viewModelModule). */
val homeViewModelModule: Module = module {
    viewModel { SybeTraViewModel(get<CounterStore>()) }
    viewModel { CampaignDetailViewModel(get(), get(), get(), get(), get()) }
    viewModel { CampaignViewModel(get()) }
    viewModel { NewHomeViewModel(get(), get()) }
    viewModel { QuestListViewModel(get()) }
    viewModel { BarcodeCheckViewModel(get()) }
    viewModel { ResultViewModel(get()) }
    viewModel { SmashViewModel(get()) }
    viewModel { StateViewModel(get()) }
    // Home's global menu, its like badge from the review-like count
    viewModel { app.evsabex.presenter.GlobalMenuViewModel(get()) }
    // Home's point bar
    viewModel { app.evsabex.presenter.PointBarViewModel(get()) }
    viewModel { SwitchViewModel(get()) }
    viewModel { TriggerViewModel(get()) }
    viewModel { VisibilityViewModel(get()) }
    viewModel { CampaignDetailApplyWithCodeViewModel(get()) }
    viewModel { campaign.viewmodel.CampaignDetailViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { actioncreator.home.QuestListViewModel(get(), get(), get()) }
    // The visited-shop list of a chain-store quest
    viewModel<app.dramerix.BaseViewModel> {
        app.dramerix.DrameRixViewModelImpl(app.dramerix.DrameRixReducer(), app.viewmodel.error.DefaultApiErrorHandler(get()), get(), get())
    }
    // The chain-store quest list, its store made for each view model
    viewModel<lorvadex.LorvaDexViewModel> {
        lorvadex.LorvaDexViewModelImpl(lorvadex.LorvaDexReducerImpl(), app.viewmodel.error.DefaultApiErrorHandler(get()), get(), get())
    }
    // The quest detail's loading mask and the screens it opens
    viewModel { app.ui2.CallViewModel(get()) }
    viewModel { app.ui2.NewQuestDetailListViewModel(get()) }
    viewModel { actioncreator.home.quest.NewQuestDetailActionCreator(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Home, its view models and panels
    factory {
        actioncreator.home.NewHomeActionCreator(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
    factory<api.BitmapFetcher> { api.ImageDownloader() }
    viewModel { app.evsabex.presenter.HomeViewModel(get(), get(), androidContext()) }
    viewModel { mainhome.MainViewModel(get()) }
    viewModel { privilege.PrivilegeViewModel() }
    viewModel { homecover.HomeStateController(get()) }
    viewModel { screendialog.ScreenDialogViewModel(get()) }
    viewModel { adreward.RewardAdViewModel(get(), get()) }
    factory { screendialogui.ScreenDialogPresenter() }
    factory { textshare.TextShareLauncher() }
    factory { gachapanel.GachaController() }
    factory { shardflow.ShardFlowPresenter() }
    factory { offerwallpanel.OfferwallPresenter() }
    factory { campaign.PopupManager() }
    factory { app.listitem2.ImagePopup() }
    factory { melbevex.MelbeVexController() }
    factory { shard.PurchaseController() }
    factory { shard.ProgressController() }
    factory { shard.SessionTimer() }
    factory { questeffect.QuestEffectPresenter() }
    factory { notificationpermission.NotificationPermissionPaneController() }
    factory { notificationpermission.NotificationRegistrar() }
    // The loading step before home, run by the start
    viewModel { app.wellero.PreNewHomeViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    // Campaign detail's egg opening and its commodity rows
    viewModel { egg.EggViewModel() }
    viewModel { app.quest.QuestViewModel(get()) }
    factory { app.widgets.CommodityListBuilder() }
}

/** Use cases of home, quests and campaigns (joined through InteractorModules.interactorModule). */
val homeInteractorModule: Module = module {
    // The gates checked on home after login; each fetch combines the repositories afresh.
    factory<Fetcher> {
        HomeCheckEventUseCaseImpl(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get<ShardPredicate>(),
        )
    }
    factory<PointsDataTask> { NewPointBarOnCreateUseCaseImpl(get()) }
    // The shard guide gate of the home checks
    factory<ShardPredicate> { actioncreator.home.ShardGuideChecker(get()) }
    factory<LorvaDexLoadUseCase> { LorvaDexLoadUseCaseImpl(get()) }
    factory<RangeLoader> { DrameRixLoadUseCaseImpl(get()) }
    // The push token's registration, run by FirebaseCloudMessagingTokenWork
    factory { app.evsabex.presenter.FirebaseTokenUseCase(get()) }
}

/** Stores of home, quests and campaigns (joined through ViewModelModules.dataModule). */
val homeDataModule: Module = module {
    // The quest image pager's last index, kept in the preferences table.
    single<CounterStore> { SybeTraRepositoryImpl(get()) }
    // The shop channels, loaded before home
    single<app.repository.ShopChannelRepository> { app.repository.ShopChannelRepositoryImpl(get(), get()) }
}
