/*
 * Wires the household book by layers: remote stores are bound to the API interfaces, repositories
 * to their interfaces, use cases on top, and view models last, each taking what it needs through
 * get(). Apart from the view models, every definition is a factory, so each injection builds a
 * fresh object that shares no in-memory state with other callers. Several view models are
 * registered under a base type and given a new DefaultApiErrorHandler each time.
 * CalendarRepositoryImpl and CalendarV2MonthViewModel receive the zone from getTokyoTimeZone() as
 * a plain value instead of resolving one.
 */
package app.di

import app.calendar3.CalendarDailyExpensesUseCaseImpl
import app.calendar3.CalendarMonthObserverImpl
import app.calendar3.CalendarRefresherImpl
import app.calendar3.CalendarSource
import app.calendar3.CalendarZalsaNorUseCaseImpl
import app.calendar3.DataLoader
import app.calendar3.DayRangeResolverImpl
import app.calendar3.ExpenseSource
import app.calendar3.ExpenseSourceFactory
import app.calendar3.MonthlySummarySource
import app.category.setting.CategorySettingAddCategoryUseCase
import app.category.setting.CategorySettingFetchUseCase
import app.category.setting.CategorySettingInitUseCaseImpl
import app.category.setting.CategorySettingLoader
import app.category.setting.CategorySettingOnAddCategoryUseCaseImpl
import app.category.setting.CategorySettingOnCreateUseCaseImpl
import app.category.setting.CategorySettingReorderUseCase
import app.category.setting.CategorySettingReorderUseCaseImpl
import app.categoryexpenses.CategoryExpensesViewModel
import app.categoryselect2.CategorySelectionHandler
import app.categoryselect2.CategorySelectionHandlerImpl
import app.categoryselect2.CategoryVisibilityUpdater
import app.categoryselect2.FlagUpdater
import app.categoryselect3.Lv3CategorySelectViewModel
import app.household.SeldaToOnCreateUseCase
import app.household.SeldaToOnCreateUseCaseImpl
import app.household.SetStartDayUseCase
import app.household.SetStartDayUseCaseImpl
import app.pelrario.PelraRioV2DeleteUseCase
import app.pelrario.PelraRioV2DeleteUseCaseImpl
import app.pelrario.PelraRioV2SubmitUseCase
import app.pelrario.PelraRioV2SubmitUseCaseImpl
import analytics.getTokyoTimeZone
import app.repository.CalendarRepositoryImpl
import app.repository.HouseholdCalendarRepository
import app.repository.IncomeV2Repository
import app.repository.IncomeV2RepositoryImpl
import app.repository.SummaryRepository
import app.repository.SummaryRepositoryImpl
import app.solvolin.MatchScrollHelper
import app.solvolin.ScrollHelper
import app.subscription.RepositorySubscriptionCreator
import app.subscription.SubscriptionCreator
import app.subscriptionlist.SubscriptionListDeleteUseCase
import app.subscriptionlist.SubscriptionListDeleteUseCaseImpl
import app.subscriptionlist.SubscriptionListLoadUseCase
import app.subscriptionlist.SubscriptionListLoadUseCaseImpl
import app.usecase.subscription.Fetcher
import app.usecase.subscription.SubscriptionLoadUseCaseHelperImpl
import app.viewmodel.error.DefaultApiErrorHandler
import customcategory.ObleFenViewModel
import data.remote.CalendarRemoteDataStoreImpl
import data.remote.CalendarService
import data.remote.IncomeApi
import data.remote.SummaryApi
import data.remote.SummaryRemoteDataStoreImpl
import analytics.ColorCodeParser
import analytics.ColorParser
import analytics.TimeZoneRangeProvider
import analytics.CalendarRangeProvider
import app.mapper.SummaryMapper
import app.mapper.SummaryMapperImpl
import data.remote.IncomeV2RemoteDataStoreImpl
import oblefen.CreateCategoryUseCase
import oblefen.CustomCategoryCreateUseCaseImpl
import oblefen.CustomCategoryDeleteUseCase
import oblefen.CustomCategoryDeleteUseCaseImpl
import oblefen.ObleFenGetUseCase
import oblefen.ObleFenGetUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pridemex.v2.usecase.PrideMexListV2OnClickCameraUseCase
import pridemex.v2.usecase.PrideMexListV2OnClickCameraUseCaseImpl
import seldato.SeldaToViewModel
import subscriptionlist.BaseViewModel
import app.repository.SubscriptionRepository2
import app.repository.SubscriptionRepositoryImpl
import app.repository.SpendingCategoryRepository
import app.repository.SpendingCategoryRepositoryImpl
import subscriptionlist.SubscriptionListViewModelImpl
import viewmodel.incomes.IncomesViewModel
import app.graph.GraphViewModel
import app.calendar2.CalendarV2MonthViewModel
import app.categoryselect.CategorySelectViewModel
import app.categoryselect2.CategoryItemFactory
import app.categoryselect2.CategoryItemFactoryImpl
import app.categoryselect2.CategoryListSource
import app.categoryselect2.CategorySelectOnCreateUseCaseImpl
import app.categoryupdate.CategoryCollectiveUpdateViewModel
import app.calendar2.CalendarViewModel
import usecase.graph.GraphLoadUseCase
import usecase.graph.GraphLoadUseCaseImpl
import app.categorysetting.viewmodel.BaseMviViewModel
import app.categorysetting.viewmodel.CategorySettingReducer
import app.categorysetting.viewmodel.CategorySettingViewModelImpl

// The household book's view models, use cases, repositories and remote stores. FeatureModule
// includes it.
internal val householdModule = module {
    // IncomeApi is served by the remote store, and the repository on the next line resolves its
    // own argument by type, with each getting a new instance per request.
    factory<IncomeApi> { IncomeV2RemoteDataStoreImpl(get()) }
    factory<IncomeV2Repository> { IncomeV2RepositoryImpl(get()) }
    factory<SummaryApi> { SummaryRemoteDataStoreImpl(get()) }
    // ColorParser takes no arguments, so building a new one needs no other definition.
    factory<ColorCodeParser> { ColorParser() }
    factory<SummaryMapper> { SummaryMapperImpl(get()) }
    // CalendarRangeProvider: a single of coreModule (CoreModule.kt)
    factory<SummaryRepository> { SummaryRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<CalendarService> { CalendarRemoteDataStoreImpl(get(), get()) }
    // Takes five resolved arguments plus the zone from getTokyoTimeZone(), which is called again
    // each time a repository is built. Because the zone is a plain value, no TimeZone definition
    // is consulted.
    factory<HouseholdCalendarRepository> {
        CalendarRepositoryImpl(get(), get(), get(), get(), get(), getTokyoTimeZone())
    }

    factory<GraphLoadUseCase> { GraphLoadUseCaseImpl(get(), get(), get()) }
    viewModel { GraphViewModel(get(), get(), get()) }
    // The graph tab's fade-out notice
    factory { textanim.TextFadeAnimator() }
    // The income editor and its calculator
    viewModel { income.edit.PelraRioViewModel(get(), get(), get(), get(), get()) }
    // The calculator needs no dependencies, and as a viewModel it lives as long as the owner that
    // requested it.
    viewModel { jp.cyrinix.code.presenter.CalculatorViewModel() }

    // These five calendar interfaces are each answered by their own implementation, and the two
    // calendar view models below receive them by type.
    factory<CalendarSource> { CalendarMonthObserverImpl(get()) }
    factory<MonthlySummarySource> { CalendarRefresherImpl(get()) }
    factory<DataLoader> { CalendarZalsaNorUseCaseImpl(get()) }
    factory<ExpenseSource> { CalendarDailyExpensesUseCaseImpl(get(), get()) }
    factory<ExpenseSourceFactory> { DayRangeResolverImpl() }
    viewModel { CalendarViewModel(get(), get(), get()) }
    // The fourth argument is getTokyoTimeZone() given directly, while the other four are resolved
    // by parameter type, so the zone must stay in the position of the constructor's fourth
    // parameter.
    viewModel { CalendarV2MonthViewModel(get(), get(), get(), getTokyoTimeZone(), get()) }

    factory<CategorySettingFetchUseCase> { CategorySettingInitUseCaseImpl(get()) }
    factory<CategorySettingAddCategoryUseCase> { CategorySettingOnAddCategoryUseCaseImpl(get()) }
    factory<CategorySettingLoader> { CategorySettingOnCreateUseCaseImpl(get()) }
    factory<CategorySettingReorderUseCase> { CategorySettingReorderUseCaseImpl(get()) }
    // Takes no arguments, as does CategoryItemFactoryImpl below, so neither needs anything else
    // from the graph.
    factory<CategorySelectionHandler> { CategorySelectionHandlerImpl() }
    factory<FlagUpdater> { CategoryVisibilityUpdater(get()) }
    factory<CategoryListSource> { CategorySelectOnCreateUseCaseImpl(get()) }
    factory<CategoryItemFactory> { CategoryItemFactoryImpl() }
    viewModel { CategorySelectViewModel(get(), get(), get(), get()) }
    viewModel { CategoryCollectiveUpdateViewModel(get(), get()) }
    viewModel { Lv3CategorySelectViewModel(get()) }
    viewModel { CategoryExpensesViewModel(get(), get()) }

    factory<ObleFenGetUseCase> { ObleFenGetUseCaseImpl(get()) }
    factory<CreateCategoryUseCase> { CustomCategoryCreateUseCaseImpl(get(), get(), get()) }
    factory<CustomCategoryDeleteUseCase> { CustomCategoryDeleteUseCaseImpl(get(), get(), get()) }
    viewModel { ObleFenViewModel(get(), get(), get(), get()) }

    factory<SeldaToOnCreateUseCase> { SeldaToOnCreateUseCaseImpl(get(), get()) }
    factory<SetStartDayUseCase> { SetStartDayUseCaseImpl(get(), get()) }
    viewModel { SeldaToViewModel(get(), get()) }

    factory<PelraRioV2SubmitUseCase> { PelraRioV2SubmitUseCaseImpl(get(), get()) }
    factory<PelraRioV2DeleteUseCase> { PelraRioV2DeleteUseCaseImpl(get(), get()) }
    viewModel { IncomesViewModel(get(), get()) }

    // This Fetcher is app.usecase.subscription.Fetcher, a different type from app.home.Fetcher
    // bound in homeInteractorModule. Both can exist because Koin keys definitions by the full
    // class, not the simple name.
    factory<Fetcher> { SubscriptionLoadUseCaseHelperImpl(get(), get()) }
    factory<SubscriptionListLoadUseCase> { SubscriptionListLoadUseCaseImpl(get()) }
    factory<SubscriptionListDeleteUseCase> { SubscriptionListDeleteUseCaseImpl(get(), get()) }
    factory<SubscriptionCreator> { RepositorySubscriptionCreator(get()) }
    // Registered under subscriptionlist.BaseViewModel, so screens must request that type. Other
    // modules bind BaseViewModel types from other packages, which don't clash. The error handler
    // is built inline, a new one per view model, with its one argument resolved by type.
    viewModel<BaseViewModel> { SubscriptionListViewModelImpl(get(), get(), DefaultApiErrorHandler(get())) }
    // SubscriptionRepository2 is not the SubscriptionRepository of dataRepositoryModule, and each
    // is bound to its own implementation.
    factory<SubscriptionRepository2> { SubscriptionRepositoryImpl(get(), get(), get()) }
    factory<SpendingCategoryRepository> { SpendingCategoryRepositoryImpl(get(), get(), get(), get(), get()) }

    factory<ScrollHelper> { MatchScrollHelper() }
    factory<PrideMexListV2OnClickCameraUseCase> { PrideMexListV2OnClickCameraUseCaseImpl(get()) }
    // Past purchases
    factory<app.solvolin.PurchaseMatcher> { app.solvolin.PrideMexMatchHelper() }
    // Registered under the reducer class itself, with no interface, so callers inject
    // PrideMexListV2Reducer directly and a new reducer is built for each request.
    factory { app.solvolin.PrideMexListV2Reducer(get(), get()) }
    factory<pridemex.v2.usecase.PrideMexListV2LoadUseCase> { pridemex.v2.usecase.PrideMexListV2LoadUseCaseImpl(get(), get(), get()) }
    factory<pridemex.v2.usecase.PrideMexListV2OnClickNoScoreListItemV2UseCase> { pridemex.v2.usecase.PrideMexListV2OnClickNoScoreListItemV2UseCaseImpl(get()) }
    factory<pridemex.v2.usecase.PrideMexListV2OnClickReviewImageUseCase> { pridemex.v2.usecase.PrideMexListV2OnClickReviewImageUseCaseImpl(get()) }
    factory<pridemex.v2.usecase.PrideMexListV2OnCreateUseCase> { pridemex.v2.usecase.PrideMexListV2OnCreateUseCaseImpl(get(), get(), get(), get()) }
    // Bound to the solvolin.PrideMexListV2ViewModel interface, so asking for
    // PrideMexListV2ViewModelImpl by its class finds no definition. Six resolved arguments come
    // first, then a fresh DefaultApiErrorHandler.
    viewModel<solvolin.PrideMexListV2ViewModel> { app.solvolin.PrideMexListV2ViewModelImpl(get(), get(), get(), get(), get(), get(), DefaultApiErrorHandler(get())) }
    // ScreenContract resolves to a new CategorySettingReducer per request, so a view model that
    // takes one never shares reducer state with another.
    factory<app.categorysetting.viewmodel.ScreenContract> { CategorySettingReducer() }
    // Follows the same pattern as the subscription list: it is registered under the base MVI type,
    // with the error handler built inline as the last argument.
    viewModel<BaseMviViewModel> { CategorySettingViewModelImpl(get(), get(), get(), get(), get(), DefaultApiErrorHandler(get())) }
    viewModel { app.calendar2.DailyExpensesViewModel(get(), get()) }
    factory<app.household.usecase.HouseholdOnCreateUseCase> { app.household.usecase.HouseholdOnCreateUseCaseImpl() }
    factory<app.household.usecase.CalendarIntroPopupUseCase> { app.household.usecase.CalendarIntroPopupUseCaseImpl(get()) }
    viewModel { household.state.HouseholdViewModel(get(), get(), get(), get()) }
    factory<provider.FragmentProvider> { provider.FragmentProviderImpl() }
}
