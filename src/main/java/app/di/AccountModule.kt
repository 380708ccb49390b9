/*
 * Registers in one Koin module how to build the sign-up, login, password reset, terms, withdrawal,
 * welcome and profile-wizard objects. A factory definition builds a new instance on every lookup,
 * while a viewModel definition is kept in the requesting screen's ViewModelStore. Each get()
 * inside a builder is resolved at lookup time from the constructor parameter's type, so
 * declaration order does not matter, but every requested type must be defined in some loaded
 * module. An implementation registered under an interface type can only be requested by that
 * interface type.
 */
package app.di

import actioncreator.login.AppleLoginStateInitializer
import actioncreator.login.MailLoginActionCreator
import actioncreator.login.RegisterCompleteActionCreator
import actioncreator.login.SignUpActionCreator
import analytics.AdjustTracker
import analytics.AdjustTrackerImpl
import analytics.AdvertisingIdSendHelper
import analytics.AdvertisingIdClientHelper
import analytics.AdvertisingIdClientHelperImpl
import analytics.AdvertisingIdSendHelperImpl
import analytics.TextValidator
import analytics.UuidGenerator
import analytics.RandomUuidGenerator
import app.auth.AppleAuthService
import app.auth.AppleLoginRepositoryImpl
import app.auth.GoogleAuthService
import app.auth.GoogleLoginRepositoryImpl
import app.auth.MailAuthService
import app.auth.MailLoginRepositoryImpl
import app.common.result.PermissionDialogController
import app.repository.AccountRepositoryImpl
import app.repository.ConfigRepository
import app.repository.SessionRepository
import app.repository.WithdrawalRepositoryImpl
import app.listitem2.WithdrawNavigator
import analytics.Utility
import data.remote.WithdrawalRemoteDataStoreImpl
import data.remote.WithdrawalService
import withdrawal.WithdrawalViewModel
import app.repository.TermOfServiceRepositoryImpl
import app.repository.TermsRepository
import data.remote.TermOfServiceRemoteDataStoreImpl
import data.remote.TermsAgreementApi
import termofservice.TermOfServiceActionCreator
import app.repository.PasswordRepositoryImpl
import data.remote.PasswordRemoteDataStoreImpl
import password.viewmodel.PasswordResetViewModel
import app.repository.AccountRepository
import data.remote.AdvertisingIdRemoteDataStoreImpl
import data.remote.AuthApi
import app.home.badge.BadgeViewModel
import app.login.ChooseSignUpViewModel
import app.profile.effect.ProfileEffectHandler
import app.signup.viewmodel.MessageViewModel
import app.signup.viewmodel.NewSignUpViewModel
import app.signup.viewmodel.OtpVerificationViewModel
import app.signup.viewmodel.SignUpFlowViewModel
import app.ui.dialog.RegisterDialogHelper
import jp.cyrinix.code.model.CODE
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import teldedor.viewmodel.NewWelcomeAlphaViewModel
import welcome.WelcomeViewModel
import org.koin.dsl.module

/**
 * Sign-up and login: their view models, action creators and helpers (AuthModules.authModule).
 */
internal val accountModule = module {
    // Bound under MailAuthService, so get<MailAuthService>() yields a MailLoginRepositoryImpl, and
    // asking for MailLoginRepositoryImpl itself finds no definition.
    factory<MailAuthService> { MailLoginRepositoryImpl() }
    factory<GoogleAuthService> { GoogleLoginRepositoryImpl() }
    factory<AppleAuthService> { AppleLoginRepositoryImpl(get()) }
    factory<UuidGenerator> { RandomUuidGenerator() }
    // Because this is a factory, CODE.getEventTracker() is called again on every resolution, and
    // its result is passed straight in rather than through get().
    factory<AdjustTracker> { AdjustTrackerImpl(CODE.getEventTracker()) }
    // The two arguments are resolved from other definitions by their parameter types when the
    // helper is requested.
    factory<AdvertisingIdSendHelper> { AdvertisingIdSendHelperImpl(get(), get()) }
    // androidContext() needs the Koin application to have been started with an Android context;
    // otherwise resolving this definition throws.
    factory<AdvertisingIdClientHelper> { AdvertisingIdClientHelperImpl(androidContext()) }
    factory<AuthApi> { AdvertisingIdRemoteDataStoreImpl(get()) }
    factory<AccountRepository> { AccountRepositoryImpl(get()) }
    factory<data.remote.AuthService> { PasswordRemoteDataStoreImpl(get()) }
    factory<ConfigRepository> { PasswordRepositoryImpl(get()) }
    // Unlike the factories around it, this view model is retained across configuration changes in
    // the screen's ViewModelStore.
    viewModel { PasswordResetViewModel(get()) }
    factory<TermsAgreementApi> { TermOfServiceRemoteDataStoreImpl(get()) }
    factory<TermsRepository> { TermOfServiceRepositoryImpl(get(), get()) }
    factory { TermOfServiceActionCreator(get(), get(), get()) }
    viewModel { action.ActionViewModel(get()) }
    factory<WithdrawalService> { WithdrawalRemoteDataStoreImpl(get()) }
    // Utility is built inline around the Android context rather than through get(), so it cannot
    // be resolved on its own, and each repository gets a fresh one.
    factory<SessionRepository> { WithdrawalRepositoryImpl(get(), get(), Utility(androidContext())) }
    factory { WithdrawNavigator() }
    viewModel { WithdrawalViewModel(get()) }
    factory { TextValidator() }
    factory { RegisterDialogHelper(get()) }
    factory { AppleLoginStateInitializer(get(), get(), get()) }
    viewModel { ChooseSignUpViewModel(get()) }
    viewModel { NewSignUpViewModel(get()) }
    viewModel { MessageViewModel(get()) }
    viewModel { OtpVerificationViewModel(get()) }
    // The action creator is registered as a viewModel, so its nine dependencies are resolved once
    // per owning screen, and the instance is retained rather than rebuilt on each lookup.
    viewModel { SignUpActionCreator(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { MailLoginActionCreator(get(), get(), get(), get(), get(), get()) }
    viewModel { BadgeViewModel(get()) }
    viewModel { WelcomeViewModel(get()) }
    viewModel { NewWelcomeAlphaViewModel(get()) }
    factory { ProfileEffectHandler(get()) }
    viewModel { SignUpFlowViewModel(get()) }
    factory { PermissionDialogController(get()) }
    factory { RegisterCompleteActionCreator(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { app.tutorial3.SoundPlayer(get(), get()) }
    viewModel { app.tutorial3.BarcodeChanceTutorialActionCreator(get(), get(), get(), get(), get()) }
    // event.WelcomeViewModel and the imported welcome.WelcomeViewModel are different classes, so
    // Koin keeps two separate definitions, and the fully qualified name selects this one.
    viewModel { event.WelcomeViewModel() }
    viewModel { profile.ProfileViewModel(get()) }
    // The API endpoint screen
    viewModel<app.signup.viewmodel.BaseSignUpViewModel> { app.signup.viewmodel.PhoneVerificationViewModel(get()) }
    factory { actioncreator.login.EndpointSettingsRepository(get(), get()) }
    // The IVR (phone call) authentication's view model
    viewModel { app.ivr.viewmodel.IvrAuthenticationViewModel(get(), get(), get(), get()) }
    // The login view model
    viewModel { login.ui.LoginViewModel(get()) }
    // The Apple login screen
    viewModel { actioncreator.login.AppleLoginViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    // This is the app.signup.viewmodel class; the AppleLoginViewModel above is the
    // actioncreator.login class, and because Koin keys on the full type the two definitions
    // coexist.
    viewModel { app.signup.viewmodel.AppleLoginViewModel(get()) }
    // The profile wizard (gender, birthdate, zip code)
    factory { actioncreator.profile.ProfileInputActionCreator(get(), get(), get(), get(), get()) }
    // As a factory, each lookup builds a new instance with three resolved dependencies, so two
    // requesters never share one.
    factory { actioncreator.profile.ZipCodeActionCreator(get(), get(), get()) }
    // NoticeViewModel and StreetAddressViewModel take no dependencies, so their definitions only
    // tie them to the screen's ViewModelStore.
    viewModel { app.viewmodel3.NoticeViewModel() }
    viewModel { app.viewmodel3.StreetAddressViewModel() }
    // The onboarding pager
    viewModel { app.store.OnboardingStore() }
    // SMS authentication
    viewModel { smsauth.SmsAuthenticationViewModel(get(), get(), get(), get()) }
    // IVR (phone call) authentication
    viewModel { app.viewmodel4.InputViewModel(get()) }
    // the Google login screen
    factory<app.auth.TokenProvider> { app.auth.GoogleApiRepositoryImpl() }
    // Unlike the Apple and mail action creators registered as viewModel, this one is a factory, so
    // it is recreated on every lookup and not retained by the screen.
    factory { actioncreator.login.GoogleLoginActionCreator(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { app.signup.viewmodel.GoogleLoginViewModel(get()) }
}
