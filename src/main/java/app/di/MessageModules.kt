package app.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// Definitions for the messages, announcements, inquiry, survey and shipping-information screens;
// ChatModules.chatModule includes them.
val messageModule: Module = module {
    // The inquiry form, sent to the server as an opinion
    factory<app.repository.InquiryRepository> { app.repository.OpinionInquiryRepository(get()) }
    factory<inquiry2.InquirySubmitter> { inquiry2.InquiryRepositoryImpl(get()) }
    viewModel { inquiry.InquiryViewModel(get(), get()) }
    // The notice before the inquiry form, its store made for each view model
    viewModel<inquiry.BaseViewModel> { inquiry.NoticeViewModel(inquiry.NoticeReducer(), app.viewmodel.error.DefaultApiErrorHandler(get())) }
    // The external services screen
    viewModel<externalservices.BaseViewModel> {
        externalservices.ExternalServicesV2ViewModelImpl(externalservices.ExternalServicesV2Reducer(), get(), app.viewmodel.error.DefaultApiErrorHandler(get()))
    }
    // Message detail and the shipping information screen it opens
    factory { app.message.MessageDetailActionCreator(get(), get(), get(), get()) }
    viewModel { app.shippinginformation.InputShippingInformationViewModel(get(), get(), get(), get()) }
}
