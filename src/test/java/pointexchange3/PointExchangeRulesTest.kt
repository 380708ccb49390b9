/*
 * Checks the birthday range and the refusal messages of two point-exchange view models, built by
 * hand with the device clock fixed. waon builds PointExchangeWaonV2ViewModelImpl whose
 * DayDataSource throws a chosen failure or succeeds, with null-returning proxies for the
 * dependencies the tested paths do not call. The after helper sends an event, runs the main looper
 * and returns the resulting state. The ages are checked on 2024-06-15 at the boundaries 13 and
 * 120. Forbidden and timeout failures must map to UNAVAILABLE and NETWORK in both view models' own
 * status types.
 */
package pointexchange3

import analytics.CurrentTimeGetter
import api.ApiForbiddenException
import api.ApiTimeoutException
import app.data.api.DateParser
import app.data.api.DayDataSource
import app.data.api.ItemProvider
import app.data.api.StateProvider
import app.pointexchange.ExchangeUseCase
import app.pointexchange.LoadHistoryUseCase
import app.pointexchange.OnCreateUseCase
import app.pointexchange.PointExchangeUnregisterUseCase
import app.viewmodel.error.DefaultApiErrorHandler
import jp.cyrinix.code.model.YMD
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pointexchange.PointExchangeDPointV2ViewModelImpl
import pointexchange.PointHistoryEvent
import pointexchange.PointHistoryReducer
import pointexchange.PointHistoryState
import pointexchange3.PointExchangeState.ExchangeStatus.ErrorState
import java.lang.reflect.Proxy
import java.util.Calendar

/**
 * The e-money exchange takes birthdays giving an age of 13 to 120 on the device's date; a refused
 * exchange shows why, for the e-money and the dPoint exchange alike.
 */
@RunWith(RobolectricTestRunner::class)
class PointExchangeRulesTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Builds a dynamic proxy whose every method returns null; a call to a method with a primitive
     * return type would throw on unboxing, so only dependencies the tested path never calls are
     * given this way.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * The clock is fixed at noon on 2024-06-15 in the device's time zone, which all the age
     * boundaries below are measured against.
     */
    private val now = Calendar.getInstance().apply { set(2024, Calendar.JUNE, 15, 12, 0, 0) }.timeInMillis

    /**
     * With failure null the exchange call succeeds; otherwise fetchDay throws it, so the view
     * model's error handling decides the status shown.
     */
    private fun waon(failure: Exception? = null) = PointExchangeWaonV2ViewModelImpl(
        PointExchangeReducerImpl(),
        DefaultApiErrorHandler(GlobalContext.get().get()),
        unused<StateProvider>(),
        unused<ItemProvider>(),
        object : DayDataSource {
            override suspend fun fetchDay(point: Int, day: YMD) {
                failure?.let { throw it }
            }
        },
        unused<DateParser>(),
        object : CurrentTimeGetter {
            override fun get() = now
        },
    )

    /**
     * Running the main looper lets the view model's main-thread work finish before the state is
     * read; the !! throws if no state has been set.
     */
    private fun BaseViewModel.after(event: UiEvent): PointExchangeState {
        event(event)
        ShadowLooper.idleMainLooper()
        return state.value!!
    }

    @Test
    fun birthdayGivesAnAgeFrom13To120() {
        val vm = waon()
        // The picker's month is 0-based: 5 is June.
        assertEquals(YMD(2011, 6, 15), vm.after(UiEvent.OnUpdateBirthday(2011, 5, 15)).birthday)
        // 2011-06-16 is one day short of 13 years on 2024-06-15, so it is refused and the
        // previously accepted 2011-06-15 stays as the birthday.
        val dayShort = vm.after(UiEvent.OnUpdateBirthday(2011, 5, 16))
        assertEquals(ErrorState(ErrorState.Cause.BIRTHDAY_TOO_YOUNG), dayShort.exchangeStatus)
        assertEquals(YMD(2011, 6, 15), dayShort.birthday)
        // 1903-06-14 makes the user 121 on 2024-06-15, which is too old; 1904-06-15 below is
        // exactly 120 and is taken, so both ends of 13 to 120 are inclusive.
        assertEquals(ErrorState(ErrorState.Cause.BIRTHDAY_TOO_OLD), vm.after(UiEvent.OnUpdateBirthday(1903, 5, 14)).exchangeStatus)
        assertEquals(YMD(1904, 6, 15), vm.after(UiEvent.OnUpdateBirthday(1904, 5, 15)).birthday)
    }

    @Test
    fun refusedExchangeShowsWhy() {
        val birthday = YMD(1990, 1, 1)
        // A forbidden answer maps to UNAVAILABLE and a timeout to NETWORK; 300 is the number of
        // points in the confirmed exchange.
        assertEquals(ErrorState(ErrorState.Cause.UNAVAILABLE), waon(ApiForbiddenException.INSTANCE).after(UiEvent.OnConfirmDialogPositiveClick(300, birthday)).exchangeStatus)
        assertEquals(ErrorState(ErrorState.Cause.NETWORK), waon(ApiTimeoutException.INSTANCE).after(UiEvent.OnConfirmDialogPositiveClick(300, birthday)).exchangeStatus)

        // Builds the point-history view model with an ExchangeUseCase that always throws the given
        // failure, confirms an exchange of 300 points, runs the looper and returns the resulting
        // status.
        fun dPoint(failure: Exception) = PointExchangeDPointV2ViewModelImpl(
            PointHistoryReducer(),
            unused<OnCreateUseCase>(),
            unused<LoadHistoryUseCase>(),
            object : ExchangeUseCase {
                override suspend fun execute(point: Int) = throw failure
            },
            unused<PointExchangeUnregisterUseCase>(),
            DefaultApiErrorHandler(GlobalContext.get().get()),
        ).run {
            event(PointHistoryEvent.OnConfirmApplyExchangeDialogPositiveClick(300))
            ShadowLooper.idleMainLooper()
            state.value!!.status
        }
        val finished = PointHistoryState.ExchangeStatus.FinishedState.Reason.UNAVAILABLE
        assertEquals(PointHistoryState.ExchangeStatus.FinishedState(finished), dPoint(ApiForbiddenException.INSTANCE))
        assertEquals(PointHistoryState.ExchangeStatus.FinishedState(PointHistoryState.ExchangeStatus.FinishedState.Reason.NETWORK), dPoint(ApiTimeoutException.INSTANCE))
    }
}
