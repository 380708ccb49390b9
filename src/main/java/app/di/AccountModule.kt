package app.di

import actioncreator.login.AppleLoginStateInitializer
import actioncreator.login.MailLoginActionCreator
import actioncreator.login.RegisterCompleteActionCreator
import actioncreator.login.SignUpActionCreator
import analytics.Adjust2
import analytics.Adjust2Impl
import analytics.AdvertisingIdSendHelper
import analytics.AdvertisingIdSendHelperImpl
import analytics.TextValidator
import analytics.UuidGenerator
import analytics.UuidGenerator2
import app.common.result.PermissionDialogController
import app.home.badge.BadgeViewModel
import app.login.ChooseSignUpViewModel
import app.signup.viewmodel.MessageViewModel
import app.signup.viewmodel.NewSignUpViewModel
import app.signup.viewmodel.OtpVerificationViewModel
import app.signup.viewmodel.SignUpFlowViewModel
import app.ui.dialog.RegisterDialogHelper
import jp.cyrinix.code.model.CODE
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Sign-up and login: their view models, action creators and helpers (AuthModules.authModule).
 */
internal val accountModule = module {
    factory<UuidGenerator> { UuidGenerator2() }
    factory<Adjust2> { Adjust2Impl(CODE.getEventTracker()) }
    factory<AdvertisingIdSendHelper> { AdvertisingIdSendHelperImpl(get(), get()) }
    factory { TextValidator() }
    factory { RegisterDialogHelper(get()) }
    factory { AppleLoginStateInitializer(get(), get(), get()) }
    viewModel { ChooseSignUpViewModel(get()) }
    viewModel { NewSignUpViewModel(get()) }
    viewModel { MessageViewModel(get()) }
    viewModel { OtpVerificationViewModel(get()) }
    viewModel { SignUpActionCreator(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { MailLoginActionCreator(get(), get(), get(), get(), get(), get()) }
    viewModel { BadgeViewModel(get()) }
    viewModel { SignUpFlowViewModel(get()) }
    factory { PermissionDialogController(get()) }
    factory { RegisterCompleteActionCreator(get(), get(), get(), get(), get(), get(), get(), get()) }
}
