/*
 * Declares Koin factories for the profile action creator and for the message, announcement and
 * profile view models. Every request builds a new instance and resolves each argument by type at
 * that moment, so a missing binding surfaces only when a factory runs. AppStateProvider is an
 * import alias for analytics.DataSynchronizer.
 */
package app.di

import analytics.ActionDispatcher
import analytics.Analytics
import analytics.DataSynchronizer as AppStateProvider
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

val viewModelModule2 = module {
    declareViewModels()
}

private fun Module.declareViewModels() {
    factory<NewProfileActionCreator> {
        // Several arguments arrive under names that differ from their types. passwordRepository
        // gets ConfigRepository, workManager gets WorkScheduler, and apiCallLogRepository gets
        // Refresher.
        NewProfileActionCreator(
            dispatcher = get<ActionDispatcher>(),
            userRepository = get<UserSession>(),
            profileRepository = get<ProfileRepository2>(),
            passwordRepository = get<ConfigRepository>(),
            masterRepository = get<MasterDataRepository>(),
            workManager = get<WorkScheduler>(),
            dataSynchronizer = get<AppStateProvider>(),
            apiCallLogRepository = get<Refresher>(),
            spendingCategoryRepository = get<SpendingCategoryRepository>(),
            fc = get<CrashReporter>(),
            fa = get<Analytics>()
        )
    }
    factory<NewMessagesViewModel> {
        // PointLogRepository fills the parameter named repository, and AnnouncementRepository
        // fills the one named commerceRepository.
        NewMessagesViewModel(
            repository = get<PointLogRepository>(),
            commerceRepository = get<AnnouncementRepository>(),
            crashReporter = get<CrashReporter>()
        )
    }
    factory<MessageListViewModel> {
        // This uses the same repository types as NewMessagesViewModel. Whether both view models
        // receive the same objects depends on how those types are bound.
        MessageListViewModel(
            messageRepository = get<PointLogRepository>(),
            announcementRepository = get<AnnouncementRepository>()
        )
    }
    factory<NewAnnouncementDetailViewModel> {
        NewAnnouncementDetailViewModel(
            announcementRepository = get<AnnouncementRepository>(),
            fa = get<Analytics>(),
            fc = get<CrashReporter>()
        )
    }
    factory<ProfileViewModel> {
        ProfileViewModel(
            actionReceiver = get<ActionReceiver>()
        )
    }
}
