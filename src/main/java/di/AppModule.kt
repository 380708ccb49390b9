/*
 * Declares one Koin module that maps interfaces and concrete classes to the way they are built.
 * Single entries are created once and shared for the container's lifetime, factory entries give a
 * new instance on each lookup, and viewModel entries are tied to the lifecycle of the owner that
 * requests them. Each get() argument is resolved from the loaded graph by the expected parameter
 * type, so that type must be bound somewhere Koin can see. Nothing is built until it is first
 * requested.
 */
package di

import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.EventBusActionReceiver

import app.activity.AdActivityHandler
import app.activity.EggAnimator

import analytics.ActionDispatcher
import analytics.ActivityNavigator
import analytics.AdjustTracker
import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.BackHandlerState
import analytics.BorderlessButtonColors
import analytics.CrashReporter
import analytics.CrashReporterImpl
import analytics.DetailAnalyticsTracker
import analytics.FirebaseEventLogger
import analytics.MainThreadRunner
import analytics.NotificationChannelChecker
import analytics.NotificationChannelCheckerImpl
import analytics.PerformanceMonitor
import analytics.PerformanceTraceManager
import analytics.PreventConcurrentActionExecutor
import analytics.SoundEffectPlayer

import app.home.badge.BadgeViewModel

import dispatch.Dispatcher
import dispatch.DispatcherImpl

import app.viewmodel.error.DefaultApiErrorHandler
import app.viewmodel.error.ErrorHandler

import jp.cyrinix.code.presenter.CalculatorViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

import prize.PrizeController

import app.common.result.PermissionDialogController

import textanim.TextFadeAnimator
import textanim.TextLinkOpener
import textanim.TextLinkOpenerImpl

/**
 * Koin bindings for the app's services, helpers and view models.
 */
val appModule: Module = module {
    // Bound as a factory, so every caller asking for ActionDispatcher gets its own
    // MainThreadRunner instead of a shared one.
    factory<ActionDispatcher> { MainThreadRunner() }
    // androidContext() reads the Context given when Koin is started, and resolving it without one
    // throws.
    single<Analytics> { FirebaseEventLogger(androidContext()) }
    single<CrashReporter> { CrashReporterImpl() }
    single<PerformanceMonitor> { PerformanceTraceManager() }
    single<AdjustTracker> { BorderlessButtonColors() }
    factory<ActionReceiver> { EventBusActionReceiver() }
    viewModel { BadgeViewModel(get()) }
    factory { PermissionDialogController(get()) }
    single<Dispatcher> { DispatcherImpl() }
    single<NotificationChannelChecker> { NotificationChannelCheckerImpl(androidContext(), get()) }
    single<AnalyticsTracker> { DetailAnalyticsTracker(get()) }
    factory { SoundEffectPlayer(get()) }
    factory { TextFadeAnimator() }
    viewModel { CalculatorViewModel() }
    factory { ActivityNavigator(get()) }
    factory<ErrorHandler> { DefaultApiErrorHandler(get()) }
    // Built through the create() function rather than a constructor, once per lookup.
    factory { BackHandlerState.create() }
    factory { PrizeController() }
    factory { PreventConcurrentActionExecutor() }
    factory<AdActivityHandler> { EggAnimator() }
    factory<TextLinkOpener> { TextLinkOpenerImpl(get()) }
}
