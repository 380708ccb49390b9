/*
 * Holds the state of an income edit screen and runs its load, restore, submit and delete flows,
 * publishing one-shot effects for the view. Each network flow runs in viewModelScope and sets a
 * loading status first. A finally block resets the status to NOTHING, so it is cleared whether the
 * call succeeds or throws. Timeouts and empty-body responses map to specific effects, and any
 * other throwable goes to the shared ErrorStateHolder. The view reads state through getState and
 * effects through getEffects, and each setter replaces the state with a copy that has one field
 * changed.
 */
package income.edit

import analytics.CrashReporter
import analytics.CurrentTimeGetter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiEmptyBodyException
import api.ApiTimeoutException
import app.android.update
import app.error.ErrorStateHolder
import app.pelrario.PelraRioV2DeleteUseCase
import app.pelrario.PelraRioV2SubmitUseCase
import app.mvi.EffectSource
import app.repository.IncomeV2Repository
import java.util.Calendar
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calculator.CalculatorValue
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class PelraRioViewModel(
    private val repository: IncomeV2Repository,
    private val submitUseCase: PelraRioV2SubmitUseCase,
    private val deleteUseCase: PelraRioV2DeleteUseCase,
    private val currentTimeGetter: CurrentTimeGetter,
    crashReporter: CrashReporter,
) : ViewModel(), EffectSource<PelraRioState, SubscriptionEditEffect> {

    /**
     * Starts from a default PelraRioState, so state.value is non-null and the ?.copy updates below
     * produce a new state.
     */
    private val state: MutableLiveData<PelraRioState> = MutableLiveData(PelraRioState())
    private val actions: OneShotLiveData<SubscriptionEditEffect> = OneShotLiveData()

    /**
     * Receives every throwable that is neither a timeout nor an empty-body exception; the view
     * reaches it through getErrorHandler.
     */
    private val errorHandler = ErrorStateHolder(crashReporter)

    fun convertPriceInState() {
        // Replaces price with a CalculatorValue built only from the current price's integer value.
        state.update { copy(price = CalculatorValue(price.intValue)) }
    }

    fun getErrorHandler(): ErrorStateHolder {
        return errorHandler
    }

    fun delete(id: Long, date: YMD) = viewModelScope.launch {
        try {
            setStatus(PelraRioState.LoadingStatus.PROCESSING)
            // Delete2 is published before the use case runs, while Dismiss follows only if
            // deleteUseCase returns without throwing.
            actions.publish(SubscriptionEditEffect.Delete2)

            deleteUseCase(id, date)
            actions.publish(SubscriptionEditEffect.Dismiss)
        } catch (e: ApiTimeoutException) {
            actions.publish(SubscriptionEditEffect.Save)
        } catch (e: ApiEmptyBodyException) {
            actions.publish(SubscriptionEditEffect.Close)
        } catch (e: Throwable) {
            errorHandler.handleError(e)
        } finally {
            setStatus(PelraRioState.LoadingStatus.NOTHING)
        }
    }

    fun load(id: Long, currentDate: YMD) = viewModelScope.launch {
        try {
            setStatus(PelraRioState.LoadingStatus.LOADING)

            // An id of zero or below means there is no stored income to fetch, so only the date is
            // filled, from currentDate.
            if (id <= 0) {
                state.value = state.value?.copy(date = currentDate)
            } else {
                val income = repository.get(id)

                // previousDate is set to the same stored date as date, so it keeps the original
                // value when the user later edits date.
                state.value = state.value
                    ?.copy(
                        price = CalculatorValue(income.value),
                        selectedIncomeCategoryId = income.categoryId,
                        date = income.date,
                        memo = income.memo,
                        previousDate = income.date,
                    )
            }

            // Categories are fetched on both branches, and showContent becomes true only after
            // they arrive. A throw from either repository call leaves the content hidden.
            state.value = state.value?.copy(
                showContent = true,
                categories = repository.listCategories(),
            )
        } catch (e: ApiTimeoutException) {
            actions.publish(SubscriptionEditEffect.Cancel)
        } catch (e: ApiEmptyBodyException) {
            actions.publish(SubscriptionEditEffect.Close)
        } catch (e: Throwable) {
            errorHandler.handleError(e)
        } finally {
            setStatus(PelraRioState.LoadingStatus.NOTHING)
        }
    }

    /**
     * Refills the form from caller-held values and fetches only the categories. On a timeout, the
     * same values go back in RestoreNetworkError so the view still has them.
     */
    fun restore(
        price: CalculatorValue,
        categoryId: Long,
        date: YMD,
        memo: String,
        previousDate: YMD?,
    ) =
        viewModelScope.launch {
            try {
                setStatus(PelraRioState.LoadingStatus.LOADING)

                state.value = state.value?.copy(
                    showContent = true,
                    price = price,
                    selectedIncomeCategoryId = categoryId,
                    date = date,
                    memo = memo,
                    categories = repository.listCategories(),
                    previousDate = previousDate,
                )

            } catch (e: ApiTimeoutException) {
                actions.publish(
                    SubscriptionEditEffect.RestoreNetworkError(
                        price, categoryId, date, memo, previousDate
                    )
                )
            } catch (e: ApiEmptyBodyException) {
                actions.publish(SubscriptionEditEffect.Close)
            } catch (e: Throwable) {
                errorHandler.handleError(e)
            } finally {
                setStatus(PelraRioState.LoadingStatus.NOTHING)
            }
        }

    fun setDate(year: Int, month: Int, dayOfMonth: Int) {
        // The month argument is taken as zero-based and shifted by one for YMD, so month 0 with
        // day 15 becomes YMD(year, 1, 15).
        state.value = state.value?.copy(date = YMD(year, month + 1, dayOfMonth))
    }

    fun setMemo(memo: String) {
        state.value = state.value?.copy(memo = memo)
    }

    fun setPrice(price: CalculatorValue) {
        state.value = state.value?.copy(price = price)
    }

    fun setStatus(status: PelraRioState.LoadingStatus) {
        state.value = state.value?.copy(status = status)
    }

    fun setCategoryId(categoryId: Long) {
        state.value = state.value?.copy(selectedIncomeCategoryId = categoryId)
    }

    fun emitDateAction(date: YMD) {
        // The picker's upper bound is ten years from now.
        val calendar = Calendar.getInstance().apply {
            // The bound is measured from the injected clock rather than the device clock read
            // directly, so it follows whatever currentTimeGetter returns.
            timeInMillis = currentTimeGetter.currentTimeMillis()
            add(Calendar.YEAR, 10)
        }
        actions.publish(
            SubscriptionEditEffect.ShowDatePickerDialog(
                date = date,
                maxDate = calendar.timeInMillis
            )
        )
    }

    fun submit(
        id: Long,
        selectedIndex: Int,
        categoryId: Long,
        date: YMD,
        memo: String,
        previousDate: YMD?,
    ) = viewModelScope.launch {
        // A negative selectedIndex publishes Confirm and returns before any status change or
        // use-case call, so the finally block below never runs for it.
        if (selectedIndex < 0) {
            actions.publish(SubscriptionEditEffect.Confirm)
            return@launch
        }

        try {
            setStatus(PelraRioState.LoadingStatus.PROCESSING)
            // Reset is published once the status is PROCESSING and before the use case is awaited.
            actions.publish(SubscriptionEditEffect.Reset)

            submitUseCase(
                incomeId = id,
                price = selectedIndex,
                categoryId = categoryId,
                date = date,
                memo = memo,
                previousDate = previousDate,
            )

            // Retry is published only when submitUseCase returns normally; each failure path
            // publishes its own effect or reports the error instead.
            actions.publish(SubscriptionEditEffect.Retry)
        } catch (e: ApiTimeoutException) {
            actions.publish(SubscriptionEditEffect.Done)
        } catch (e: ApiEmptyBodyException) {
            actions.publish(SubscriptionEditEffect.Close)
        } catch (e: Throwable) {
            errorHandler.handleError(e)
        } finally {
            setStatus(PelraRioState.LoadingStatus.NOTHING)
        }
    }

    override fun getState(): LiveData<PelraRioState> {
        return state
    }

    override fun getEffects(): EventSource<SubscriptionEditEffect> {
        return actions
    }
}
