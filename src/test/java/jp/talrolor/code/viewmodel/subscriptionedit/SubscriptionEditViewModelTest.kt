/*
 * Builds the subscription edit view model directly, with all four use cases throwing, so a test
 * fails if any action reaches one of them; only the saved-state handle and an API error handler
 * taken from Koin do real work. Each action goes through send, which dispatches it, runs the main
 * looper's queued work and returns the state that follows. The tests check rules the view model
 * applies by itself: a negative price is cleared with a notice on confirm, and switching the
 * interval drops the day of month chosen for the old one, while setting the same interval again
 * keeps it.
 */
package jp.talrolor.code.viewmodel.subscriptionedit

import analytics.CrashReporter
import androidx.lifecycle.SavedStateHandle
import app.subscription.SubscriptionCreator
import app.subscription.SubscriptionEditLoadUseCase
import app.subscription.SubscriptionEditSetExpenseCategoryUseCase
import app.subscription.SubscriptionSaveUseCase
import app.viewmodel.error.DefaultApiErrorHandler
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.subscription.Subscription
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SubscriptionEditViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * The Nothing return type lets this call serve as the body of every override below, whatever
     * each declares it returns.
     */
    private fun unused(): Nothing = throw AssertionError("not called in this test")

    /**
     * Built when the test instance is created, before any test method runs, and the error handler
     * reads CrashReporter from GlobalContext, so Koin's global context must already be started at
     * that point.
     */
    private val viewModel = SubscriptionEditViewModelImpl(
        SavedStateHandle(),
        object : SubscriptionEditLoadUseCase {
            override suspend fun execute(id: Long, originalDisplaySubscription: jp.cyrinix.code.model.subscription.DisplaySubscription?, working: jp.cyrinix.code.model.subscription.DisplaySubscription?, employmentMonths: List<jp.cyrinix.code.model.income.IncomeV2Category>?, stateChilds: List<jp.cyrinix.code.model.purchase.SpendingCategory>?) = unused()
        },
        object : SubscriptionEditSetExpenseCategoryUseCase {
            override suspend fun execute(event: jp.cyrinix.code.model.purchase.SpendingCategory, mother: jp.cyrinix.code.model.purchase.SpendingCategory?, current: jp.cyrinix.code.model.purchase.SpendingCategory?) = unused()
        },
        object : SubscriptionSaveUseCase {
            override suspend fun execute(type: Subscription.Type, interval: Subscription.Interval, dayOfWeek: Int?, dayOfMonth: Int?, holidayCope: Subscription.HolidayCope, price: Int, incomeCategory: jp.cyrinix.code.model.income.IncomeV2Category?, expenseCategory: jp.cyrinix.code.model.purchase.SpendingCategory?, detailCategory: jp.cyrinix.code.model.purchase.SpendingCategory?, startDate: jp.cyrinix.code.model.YMD, endDate: jp.cyrinix.code.model.YMD) = unused()
        },
        object : SubscriptionCreator {
            override suspend fun execute(id: Long, updateAll: Boolean, type: Subscription.Type, interval: Subscription.Interval, dayOfWeek: Int?, dayOfMonth: Int?, holidayCope: Subscription.HolidayCope, price: Int, incomeCategory: jp.cyrinix.code.model.income.IncomeV2Category?, expenseCategory: jp.cyrinix.code.model.purchase.SpendingCategory?, detailCategory: jp.cyrinix.code.model.purchase.SpendingCategory?, endDate: jp.cyrinix.code.model.YMD) = unused()
        },
        DefaultApiErrorHandler(GlobalContext.get().get<CrashReporter>()),
    )

    /**
     * Idling the main looper runs the work the event queued, so the returned state already
     * reflects this action; the non-null assertion fails if no state has been set.
     */
    private fun send(action: SubscriptionEditAction): SubscriptionEditState {
        viewModel.event(action)
        ShadowLooper.idleMainLooper()
        return viewModel.state.value!!
    }

    @Test
    fun negativePriceIsClearedWithANoticeOnConfirm() {
        // The negative amount is accepted when set; only Confirm acts on it.
        send(SubscriptionEditAction.SetPrice(CalculatorValue("-500")))
        // Confirm with a negative price must not reach the save or create use cases, since both
        // throw here.
        val state = send(SubscriptionEditAction.Confirm)

        assertNull(state.subscription.price)
        assertEquals(SubscriptionEditState.Stage.NEGATIVE_PRICE, state.notice)
    }

    @Test
    fun changingTheIntervalForgetsTheDaysOfTheOldOne() {
        send(SubscriptionEditAction.SetInterval(Subscription.Interval.MONTHLY))
        send(SubscriptionEditAction.SetDayOfMonth(27))
        // Setting the interval it already has keeps day 27, so only a change of interval clears
        // the day.
        assertEquals(27, send(SubscriptionEditAction.SetInterval(Subscription.Interval.MONTHLY)).subscription.dayOfMonth)

        val weekly = send(SubscriptionEditAction.SetInterval(Subscription.Interval.WEEKLY))
        assertNull(weekly.subscription.dayOfMonth)
        assertEquals(Subscription.Interval.WEEKLY, weekly.subscription.interval)
    }
}
