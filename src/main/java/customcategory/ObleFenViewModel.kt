/*
 * Drives a custom category dialog by holding its form state in LiveData and sending results as
 * one-shot events. initialize loads icons, colors and any existing category through the get use
 * case. The name, icon and color handlers re-run isValid on every change to keep submitEnabled
 * current. submit and deleteCategory call their use cases, mark the running operation in
 * sendingProgress, publish Success or the exceed dialog, and pass other failures to errorReporter.
 * Every update copies the current state, so the handlers only act once a state value exists.
 */
package customcategory

import analytics.CrashReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiRateLimitException
import app.error.ErrorStateHolder
import app.mvi.EffectSource
import oblefen.CreateCategoryUseCase
import oblefen.CustomCategoryDeleteUseCase
import oblefen.ObleFenGetUseCase
import jp.cyrinix.code.model.purchase.SpendingCategoryColor
import jp.cyrinix.code.model.purchase.SpendingCategoryIcon
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class ObleFenViewModel(
    private val getUseCase: ObleFenGetUseCase,
    private val createUseCase: CreateCategoryUseCase,
    private val deleteUseCase: CustomCategoryDeleteUseCase,
    fc: CrashReporter
) : ViewModel(), EffectSource<ObleFenState, CustomCategoryDialogState> {

    /**
     * initialize, deleteCategory and submit send any Throwable they catch here, except the
     * rate-limit case in submit.
     */
    val errorReporter = ErrorStateHolder(fc)

    // 一度きりのイベント
    private val events = OneShotLiveData<CustomCategoryDialogState>()

    override fun getEffects(): EventSource<CustomCategoryDialogState> {
        return events
    }

    /**
     * Starts with a default ObleFenState. Every later write copies the current value, so if the
     * value is ever null, all later updates do nothing.
     */
    private val state: MutableLiveData<ObleFenState> =
        MutableLiveData(ObleFenState())
    override fun getState(): LiveData<ObleFenState> {
        return state
    }

    fun setLoading(loading: Boolean) {
        state.value = state.value?.copy(loading = loading)
    }

    /**
     * Register asks the get use case for id 0L. Edit first sets editMode and then passes its own
     * id. A caller-given name wins over the loaded category name, which falls back to "". The
     * finally block clears loading even when the call fails.
     */
    fun initialize(
        isModify: Boolean,
        mode: CategoryEditMode,
        name: String? = null,
        startDate: Long? = null,
        endDate: Long? = null
    ) = viewModelScope.launch {
        try {
            val categoryId = when (mode) {
                CategoryEditMode.Register -> {
                    0L
                }

                is CategoryEditMode.Edit -> {
                    // 編集モード true
                    state.value = state.value?.copy(editMode = true)
                    mode.categoryId
                }
            }

            setLoading(true)
            val result =
                getUseCase.execute(isModify, categoryId, startDate, endDate)

            // State is read again after the suspending call, so flags set before it, such as
            // editMode, survive. The fields listed below are overwritten.
            val temp = state.value
            state.value = if (temp != null) {
                temp.copy(
                    loaded = true,
                    name = name ?: result.category?.name ?: "",
                    selectedIcon = result.selectedIcon,
                    selectedColor = result.selectedColor,
                    icons = result.icons,
                    colors = result.colors,
                    submitEnabled =
                        isValid(
                            name ?: (result.category?.name ?: ""),
                            result.selectedIcon,
                            result.selectedColor,
                        ),
                )
            } else {
                null
            }
        } catch (t: Throwable) {
            errorReporter.handleError(t)
        } finally {
            setLoading(false)
        }
    }

    /**
     * For example, "  " trims to empty and fails even when an icon and a color are set. "Food"
     * with both set passes.
     */
    fun isValid(
        name: String,
        icon: SpendingCategoryIcon?,
        color: SpendingCategoryColor?,
    ): Boolean {
        return (
            name.trim().isNotEmpty() &&
                icon != null &&
                color != null
            )
    }

    /**
     * Each selection handler checks the new value together with the two stored ones, so
     * submitEnabled always reflects all three fields.
     */
    fun onNameChanged(name: String) {
        val valid = isValid(name, state.value?.selectedIcon, state.value?.selectedColor)
        state.value = state.value?.copy(
            name = name,
            submitEnabled = valid
        )
    }

    fun onIconSelected(icon: SpendingCategoryIcon) {
        val valid = isValid(state.value?.name ?: "", icon, state.value?.selectedColor)
        state.value = state.value?.copy(
            selectedIcon = icon,
            submitEnabled = valid
        )
    }

    fun onColorSelected(color: SpendingCategoryColor) {
        val valid = isValid(state.value?.name ?: "", state.value?.selectedIcon, color)
        state.value = state.value?.copy(
            selectedColor = color,
            submitEnabled = valid
        )
    }

    /**
     * sendingProgress is DELETE while the call runs. Success is published only if execute returns,
     * and the finally block resets progress to NO.
     */
    fun deleteCategory(categoryId: Long) = viewModelScope.launch {
        try {
            state.value =
                state.value?.copy(sendingProgress = ExchangeEffect.DELETE)

            deleteUseCase.execute(categoryId)
            events.publish(CustomCategoryDialogState.Success)
        } catch (t: Throwable) {
            errorReporter.handleError(t)
        } finally {
            state.value =
                state.value?.copy(sendingProgress = ExchangeEffect.NO)
        }
    }

    /**
     * The sendingProgress value is chosen from the mode, so the dialog can tell a register from an
     * update. The name is trimmed before sending, so " Food " goes out as "Food", which matches
     * the trim in isValid.
     */
    fun submit(
        mode: CategoryEditMode,
        name: String,
        icon: SpendingCategoryIcon,
        color: SpendingCategoryColor,
    ) = viewModelScope.launch {
        try {
            val categoryId = when (mode) {
                CategoryEditMode.Register -> {
                    // 登録モード REGISTER
                    state.value =
                        state.value?.copy(sendingProgress = ExchangeEffect.REGISTER)
                    0L
                }

                is CategoryEditMode.Edit -> {
                    // 編集モード UPDATE
                    state.value =
                        state.value?.copy(sendingProgress = ExchangeEffect.UPDATE)
                    mode.categoryId
                }
            }

            createUseCase.execute(
                // 登録の場合 0L
                categoryId = categoryId,
                name = name.trim(),
                icon = icon,
                color = color
            )
            events.publish(CustomCategoryDialogState.Success)
        } catch (t: ApiRateLimitException) {
            events.publish(CustomCategoryDialogState.UserCategoryExceedDialog)
        } catch (t: Throwable) {
            errorReporter.handleError(t)
        } finally {
            state.value =
                state.value?.copy(sendingProgress = ExchangeEffect.NO)
        }
    }
}
