package app.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// Definitions for the messages, announcements, inquiry, survey and shipping-information screens;
// ChatModules.chatModule includes them.
val p11Module: Module = module {
    // p05c: the inquiry form, sent to the server as an opinion
    factory<app.repository.InquiryRepository> { app.repository.OpinionRepositoryImpl2(get()) }
    factory<inquiry2.InquirySubmitter> { inquiry2.InquiryRepositoryImpl(get()) }
    viewModel { inquiry.InquiryViewModel(get(), get()) }
    // p05c: the notice before the inquiry form, its store made for each view model
    viewModel<inquiry.BaseViewModel> { inquiry.NoticeViewModel(inquiry.NoticeReducer(), app.viewmodel.error.DefaultApiErrorHandler(get())) }
    // p11e: the external services screen (P12)
    viewModel<externalservices.BaseViewModel> {
        externalservices.ExternalServicesV2ViewModelImpl(externalservices.ExternalServicesV2Reducer(), get(), app.viewmodel.error.DefaultApiErrorHandler(get()))
    }
    // p11f: message detail and the shipping information screen it opens
    factory { app.message.MessageDetailActionCreator(get(), get(), get(), get()) }
    viewModel { app.shippinginformation.InputShippingInformationViewModel(get(), get(), get(), get()) }
}
