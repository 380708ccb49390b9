package app.di

import analytics.ActionDispatcher
import analytics.Analytics
import analytics.AppStateProvider
import analytics.CrashReporter
import announcement.NewAnnouncementDetailViewModel
import app.profile.edit.ProfileViewModel
import app.repository.AnnouncementRepository
import app.repository.ConfigRepository
import app.repository.MasterDataRepository
import app.repository.PointLogRepository
import app.repository.ProfileRepository2
import app.repository.Refresher
import app.repository.SpendingCategoryRepository
import app.repository.UserSession
import messages.MessageListViewModel
import messages.NewMessagesViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import profileaction.NewProfileActionCreator
import ui.viewmodel2.ActionReceiver
import work.WorkScheduler

val viewModelModule = module {
    declareViewModels()
}

private fun Module.declareViewModels() {
    // The parameter names do not match the injected types: codeRepository gets ProfileRepository2,
    // vendorRepository ConfigRepository, configRepository MasterDataRepository, appCtx
    // AppStateProvider, updater Refresher.
    factory<NewProfileActionCreator> {
        NewProfileActionCreator(
            actionDispatcher = get<ActionDispatcher>(),
            userSession = get<UserSession>(),
            codeRepository = get<ProfileRepository2>(),
            vendorRepository = get<ConfigRepository>(),
            configRepository = get<MasterDataRepository>(),
            workScheduler = get<WorkScheduler>(),
            appCtx = get<AppStateProvider>(),
            updater = get<Refresher>(),
            categoryRepository = get<SpendingCategoryRepository>(),
            crashReporter = get<CrashReporter>(),
            analytics = get<Analytics>()
        )
    }
    // View models here use factory, not viewModel, so Koin keeps no instance. Whoever resolves one
    // owns its lifetime, including across configuration changes.
    factory<NewMessagesViewModel> {
        NewMessagesViewModel(
            repository = get<PointLogRepository>(),
            commerceRepository = get<AnnouncementRepository>(),
            crashReporter = get<CrashReporter>()
        )
    }
    factory<MessageListViewModel> {
        MessageListViewModel(
            repository = get<PointLogRepository>(),
            commerceRepository = get<AnnouncementRepository>()
        )
    }
    factory<NewAnnouncementDetailViewModel> {
        NewAnnouncementDetailViewModel(
            repository = get<AnnouncementRepository>(),
            usageAnalyticsLogger = get<Analytics>(),
            reporter = get<CrashReporter>()
        )
    }
    // Resolution throws if no ActionReceiver definition is loaded, because get fails on types Koin
    // does not know.
    factory<ProfileViewModel> {
        ProfileViewModel(
            actions = get<ActionReceiver>()
        )
    }
}
