/*
 * Holds the edit form for one subscription and turns each user action into a state change, a
 * one-shot effect or a call to a load, register or update use case. The current
 * SubscriptionEditState lives in a MutableLiveData that is exposed read-only as state. One-shot
 * effects, such as opening the calculator, go through a channel that is exposed as a flow. The
 * initial state is read from the SavedStateHandle under the key "state", but it is written back
 * there only on Delete. That write happens only after a Load has succeeded and set loaded.
 */
package jp.talrolor.code.viewmodel.subscriptionedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.android.requireValue
import app.android.update
import app.subscription.SubscriptionCreator
import app.subscription.SubscriptionEditLoadUseCase
import app.subscription.SubscriptionEditSetExpenseCategoryUseCase
import app.subscription.SubscriptionSaveUseCase
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlin.math.sign
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Receives the use cases and the error handler from outside; savedStateHandle is a constructor
 * property, so it is already set when stateLiveData's initializer calls createInitialState.
 */
internal class SubscriptionEditViewModelImpl(
    // プロセスキルの「状態保存」で利用するもの
    private val savedStateHandle: SavedStateHandle,

    private val loadUseCase: SubscriptionEditLoadUseCase,
    private val setExpenseCategoryUseCase: SubscriptionEditSetExpenseCategoryUseCase,
    private val registerUseCase: SubscriptionSaveUseCase,
    private val updateUseCase: SubscriptionCreator,

    override val error: ErrorHandler,
) : SubscriptionEditViewModel() {

    /**
     * Single mutable source of the screen state; every handler passes update a lambda that returns
     * a copy of the current state, so the fields it does not name are carried over unchanged.
     */
    private val stateLiveData: MutableLiveData<SubscriptionEditState> =
        MutableLiveData(createInitialState())
    override val state: LiveData<SubscriptionEditState> = stateLiveData

    /**
     * One-shot effects for the view; receiveAsFlow hands each sent event to just one collector, so
     * an effect is consumed once rather than replayed to new observers the way the LiveData state
     * is.
     */
    private val eventChannel: Channel<SubscriptionEditEvent> = createEventChannel()
    override val effects: Flow<SubscriptionEditEvent> = eventChannel.receiveAsFlow()

    /**
     * 画面の初期状態を作成する
     */
    override fun createInitialState(): SubscriptionEditState =
        readSavedState()
            ?: SubscriptionEditState()

    /**
     * プロセスキルの「状態保存」から初期状態を取得する
     */
    private fun readSavedState(): SubscriptionEditState? = savedStateHandle.get<SubscriptionEditState?>(
        key = "state"
    )

    /**
     * プロセスキルの「状態保存」を更新する
     */
    private fun writeSavedState() {
        // Stores the whole current state under the same key readSavedState uses, so a recreated
        // instance starts from it in createInitialState, and Load passes its parts on to the load
        // use case.
        savedStateHandle.set(
            key = "state",
            value = state.requireValue()
        )
    }

    override fun event(event: SubscriptionEditAction) {
        // Each action is handled in its own coroutine in viewModelScope, so a suspending action
        // such as Load, Register or Update does not hold up later actions, and all of them are
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            when (event) {
                is SubscriptionEditAction.Load -> try {
                    // Calls release on the error handler before the new attempt; the status then
                    // goes to LOADING, and the finally block resets it to NOTHING on success and
                    // failure alike, so it never stays at LOADING.
                    error.release()
                    stateLiveData.update { copy(processState = SubscriptionEditState.Status.LOADING) }

                    // Saved state from a recreated instance, or null on a first start; in that
                    // case every restore argument below is null and the id is the only non-null
                    // input.
                    val tmp = readSavedState()

                    // The result is destructured by position, so the order of these four names
                    // must match the component order of what execute returns.
                    val (originalDisplaySubscription, currentDisplaySubscription, incomeCategories, childExpenseCategories) =
                        loadUseCase.execute(
                            id = event.id,
                            originalDisplaySubscription = tmp?.originalSubscription,
                            working = tmp?.subscription,
                            employmentMonths = tmp?.incomeCategories,
                            stateChilds = tmp?.childExpenseCategories,
                        )

                    // loaded becomes true only when the use case returns normally; on an exception
                    // this update is skipped, so Delete will not write saved state for a screen
                    // that never loaded.
                    stateLiveData.update {
                        copy(
                            originalSubscription = originalDisplaySubscription,
                            subscription = currentDisplaySubscription,
                            incomeCategories = incomeCategories,
                            childExpenseCategories = childExpenseCategories,
                            loaded = true,
                        )
                    }
                } catch (th: Throwable) {
                    // Load failures are reported as a screen-level error, while Register and
                    // Update failures use a dialog.
                    error.handleError(e = th, showKind = ErrorDisplayType.SCREEN)

                } finally {
                    stateLiveData.update { copy(processState = SubscriptionEditState.Status.NOTHING) }
                }

                is SubscriptionEditAction.SetType -> {
                    // タイプ判定に使う（タイプを変更する前の値をキャッシュ）
                    val currentSubscription = state.requireValue().subscription

                    // タイプが変更された場合
                    if (currentSubscription.type != event.type) {
                        // Only a real change of type clears the chosen income, expense and detail
                        // categories and the child list; picking the type that is already selected
                        // keeps all of them.
                        stateLiveData.update {
                            copy(
                                subscription = subscription.copy(
                                    type = event.type,
                                    incomeCategory = null,
                                    expenseCategory = null,
                                    detailExpenseCategory = null,
                                ),
                                childExpenseCategories = listOf(),
                            )
                        }
                    }
                }

                is SubscriptionEditAction.SetInterval -> {
                    // 間隔判定に使う（間隔を変更する前の値をキャッシュ）
                    val currentSubscription = state.requireValue().subscription

                    // As with type, only a different interval clears dayOfWeek and dayOfMonth, so
                    // a day picked under the old interval is not carried into the new one.
                    if (event.interval != currentSubscription.interval) {
                        stateLiveData.update {
                            copy(
                                subscription = subscription.copy(
                                    interval = event.interval,
                                    dayOfWeek = null,
                                    dayOfMonth = null,
                                )
                            )
                        }
                    }
                }

                is SubscriptionEditAction.SetDayOfWeek -> stateLiveData.update {
                    // Plain setters like this one replace a single field of the working
                    // subscription and clear no related field, unlike SetType and SetInterval.
                    copy(
                        subscription = subscription.copy(
                            dayOfWeek = event.dayOfWeek,
                        )
                    )
                }

                is SubscriptionEditAction.SetDayOfMonth -> stateLiveData.update {
                    copy(
                        subscription = subscription.copy(
                            dayOfMonth = event.dayOfMonth,
                        )
                    )
                }

                is SubscriptionEditAction.SetHolidayCope -> stateLiveData.update {
                    copy(
                        subscription = subscription.copy(
                            holidayCope = event.holidayCope,
                        )
                    )
                }

                is SubscriptionEditAction.SetPrice -> stateLiveData.update {
                    copy(
                        subscription = subscription.copy(
                            price = event.price,
                        )
                    )
                }

                // Validation keys on the sign of the price's intValue: for -500 the sign is -1, so
                // the price is cleared and NEGATIVE_PRICE is set; for 0 the price is cleared
                // without a notice; for 1200, or a null price where the when sees null, nothing
                // changes.
                SubscriptionEditAction.Confirm -> {
                    // バリデーションを実行する
                    when (state.requireValue().subscription.price?.intValue?.sign) {
                        // マイナス
                        -1 -> stateLiveData.update {
                            copy(
                                subscription = subscription.copy(
                                    price = null,
                                ),
                                notice = SubscriptionEditState.Stage.NEGATIVE_PRICE,
                            )
                        }

                        // ゼロ
                        0 -> stateLiveData.update {
                            copy(
                                subscription = subscription.copy(
                                    price = null,
                                )
                            )
                        }

                        // プラスまたは null
                        else -> {
                            // nothing to do
                        }
                    }

                    // isLoading is cleared whichever validation branch ran; Cancel is the handler
                    // that sets it to true before opening the calculator.
                    stateLiveData.update {
                        copy(
                            isLoading = false,
                        )
                    }

                    // Confirm always ends by sending Idle, after the validation update; send
                    // suspends this coroutine until the channel accepts the event.
                    eventChannel.send(SubscriptionEditEvent.Idle)
                }

                is SubscriptionEditAction.SetIncomeCategory -> stateLiveData.update {
                    copy(
                        subscription = subscription.copy(
                            incomeCategory = event.category,
                        )
                    )
                }

                is SubscriptionEditAction.SetExpenseCategory -> {
                    // The use case gets the newly picked category together with the current parent
                    // and detail categories and returns the parent, detail and child list to
                    // store, in that order; both current values are read from state before this
                    // handler updates anything.
                    val (expenseCategory, detailCategory, childs) =
                        setExpenseCategoryUseCase.execute(
                            event = event.category,
                            mother = state.requireValue().subscription.expenseCategory,
                            current = state.requireValue().subscription.detailExpenseCategory,
                        )


                    // All three results are written in one update, so the parent, detail and child
                    // list change together.
                    stateLiveData.update {
                        copy(
                            subscription = subscription.copy(
                                expenseCategory = expenseCategory,
                                detailExpenseCategory = detailCategory,
                            ),
                            childExpenseCategories = childs,
                        )
                    }
                }

                is SubscriptionEditAction.SetDetailExpenseCategory -> stateLiveData.update {
                    copy(
                        subscription = subscription.copy(
                            detailExpenseCategory = event.category,
                        )
                    )
                }

                is SubscriptionEditAction.SetStartDate -> stateLiveData.update {
                    copy(
                        subscription = subscription.copy(
                            startDate = event.date,
                        )
                    )
                }

                is SubscriptionEditAction.SetEndDate -> stateLiveData.update {
                    copy(
                        subscription = subscription.copy(
                            endDate = event.date,
                        )
                    )
                }

                is SubscriptionEditAction.Register -> try {
                    error.release()
                    // Same status pattern as Load: REGISTERING is set first and reset to NOTHING
                    // in finally.
                    stateLiveData.update { copy(processState = SubscriptionEditState.Status.REGISTERING) }

                    // Register works from the values carried by the action, not from state;
                    // event.price is non-null here and is passed as its intValue.
                    registerUseCase.execute(
                        type = event.type,
                        interval = event.interval,
                        dayOfWeek = event.dayOfWeek,
                        dayOfMonth = event.dayOfMonth,
                        holidayCope = event.holidayCope,
                        price = event.price.intValue,
                        incomeCategory = event.incomeCategory,
                        expenseCategory = event.expenseCategory,
                        detailCategory = event.detailExpenseCategory,
                        startDate = event.startDate,
                        endDate = event.endDate,
                    )

                    // REGISTERED is set only when execute returns without throwing; a failure goes
                    // to the catch and leaves notice as it was.
                    stateLiveData.update { copy(notice = SubscriptionEditState.Stage.REGISTERED) }
                } catch (th: Throwable) {
                    error.handleError(e = th, showKind = ErrorDisplayType.DIALOG)

                } finally {
                    stateLiveData.update { copy(processState = SubscriptionEditState.Status.NOTHING) }
                }

                is SubscriptionEditAction.Update -> try {
                    error.release()
                    stateLiveData.update { copy(processState = SubscriptionEditState.Status.UPDATING) }

                    // Update takes the target id and updateAll on top of the Register fields, and
                    // startDate is not among its arguments.
                    updateUseCase.execute(
                        id = event.id,
                        updateAll = event.updateAll,
                        type = event.type,
                        interval = event.interval,
                        dayOfWeek = event.dayOfWeek,
                        dayOfMonth = event.dayOfMonth,
                        holidayCope = event.holidayCope,
                        price = event.price.intValue,
                        incomeCategory = event.incomeCategory,
                        expenseCategory = event.expenseCategory,
                        detailCategory = event.detailExpenseCategory,
                        endDate = event.endDate,
                    )

                    // UPDATED follows the same success-only rule as REGISTERED, and processState
                    // goes back to NOTHING in finally either way.
                    stateLiveData.update { copy(notice = SubscriptionEditState.Stage.UPDATED) }
                } catch (th: Throwable) {
                    error.handleError(e = th, showKind = ErrorDisplayType.DIALOG)

                } finally {
                    stateLiveData.update { copy(processState = SubscriptionEditState.Status.NOTHING) }
                }

                // Dismiss, Reset, Back and Refresh touch only notice; they call no use case and
                // leave the subscription as it is.
                SubscriptionEditAction.Dismiss -> {
                    stateLiveData.update {
                        copy(notice = SubscriptionEditState.Stage.TYPE_UNSELECTED)
                    }
                }

                SubscriptionEditAction.Reset -> {
                    stateLiveData.update {
                        copy(notice = SubscriptionEditState.Stage.NOT_INPUT_ITEMS)
                    }
                }

                SubscriptionEditAction.Back -> {
                    stateLiveData.update {
                        copy(notice = SubscriptionEditState.Stage.TYPE_UNCHANGEABLE)
                    }
                }

                SubscriptionEditAction.Refresh -> {
                    stateLiveData.update {
                        copy(notice = SubscriptionEditState.Stage.START_DATE_UNCHANGEABLE)
                    }
                }

                is SubscriptionEditAction.Cancel -> {
                    // isLoading is raised before the calculator opens; Confirm lowers it again.
                    stateLiveData.update {
                        copy(isLoading = true)
                    }

                    // The calculator starts from the current price, or from 0 when no price is
                    // set; a price whose intValue is 800 opens it at 800.
                    val price = state.requireValue().subscription.price
                    eventChannel.send(
                        SubscriptionEditEvent.OpenCalculator(
                            initialValue = price?.intValue ?: 0
                        )
                    )
                }

                SubscriptionEditAction.Submit -> {
                    // Submit resets notice to NOTHING, replacing whichever notice an earlier
                    // handler set.
                    stateLiveData.update {
                        copy(notice = SubscriptionEditState.Stage.NOTHING)
                    }
                }

                SubscriptionEditAction.Delete -> {
                    // Saved state is written only after a successful Load has set loaded; until
                    // then nothing is stored, and a recreated instance starts from an earlier
                    // write, if any, or from the default state.
                    if (state.requireValue().loaded) {
                        writeSavedState()
                    }
                }
            }
        }
    }

    companion object
}
