/*
 * Turns screen actions into state changes and one-off effects for the category settings screen,
 * where categories can be listed, reordered, edited and added. Each action runs in its own
 * coroutine on viewModelScope, then either sends an effect through a channel or dispatches an
 * intent to the reducer, which owns the screen state. Loading and submitting first dispatch a busy
 * intent, call the use cases, and then dispatch an intent for the outcome: timeouts lead to a
 * network-error state and other failures to an error dialog.
 */
package app.categorysetting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import jp.cyrinix.code.model.categorysetting.CategorySettingCategoryTypeEnum
import jp.cyrinix.code.model.categorysetting.CategorySettingReorderData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.category.setting.CategorySettingAddCategoryUseCase
import app.category.setting.CategorySettingFetchUseCase
import app.category.setting.CategorySettingLoader
import app.category.setting.CategorySettingReorderUseCase

internal class CategorySettingViewModelImpl(
    private val reducer: ScreenContract,
    private val onCreateUseCase: CategorySettingLoader,
    private val loadUseCase: CategorySettingFetchUseCase,
    private val onAddCategoryUseCase: CategorySettingAddCategoryUseCase,
    private val onSubmitUseCase: CategorySettingReorderUseCase,
    private val errorHelper: ErrorHandler,
) : BaseMviViewModel() {
    /**
     * Effects are read through receiveAsFlow, so each effect reaches just one collector and is not
     * replayed to later ones.
     */
    private val effectChannel: Channel<CategoryEffect> = createEffectChannel()

    override fun getCurrentState(): CategorySettingState = reducer.currentState

    /**
     * Each call wraps the same channel, so several collectors would share the effects rather than
     * each get a copy.
     */
    override fun getEffects(): Flow<CategoryEffect> = effectChannel.receiveAsFlow()

    override fun getState(): LiveData<CategorySettingState> = reducer.state

    override fun getNavigator(): ErrorHandler = errorHelper

    override fun sendEvent(event: CategorySettingAction) {
        // A new coroutine per event means a long-running branch, such as the collect in the create
        // branch, does not block later events.
        viewModelScope.launch {
            when (event) {
                is CategorySettingAction.OnCategoryItemClickAction ->
                    effectChannel.send(CategoryEffect.CallCategoryEdit(event.categoryId))
                is CategorySettingAction.OnCategoryReorderAction ->
                    reducer.dispatch(CategoryIntent.OnCategoryReorder(event.from, event.to))
                is CategorySettingAction.OnSubmitClickAction -> {
                    navigator.release()
                    // OnSubmitting is dispatched before the network work; all paths below except
                    // the timeout then dispatch DismissCover.
                    reducer.dispatch(CategoryIntent.OnSubmitting)
                    try {
                        onSubmitUseCase.reorderCategories(
                            event.items.map {
                                // Each item becomes its id plus a type, for example an item with
                                // isCustomCategory false is sent as DEFAULT.
                                CategorySettingReorderData(
                                    it.id,
                                    if (it.isCustomCategory) CategorySettingCategoryTypeEnum.CUSTOM else CategorySettingCategoryTypeEnum.DEFAULT
                                )
                            }
                        )
                        // The list is fetched again after a successful reorder, before the cover
                        // is dismissed.
                        loadUseCase.execute()
                        reducer.dispatch(CategoryIntent.DismissCover)
                    } catch (e: ApiTimeoutException) {
                        // ApiTimeoutException is caught before Throwable, so a timeout gets the
                        // network-error intent instead of the dialog.
                        reducer.dispatch(CategoryIntent.SubmitNetworkError)
                    } catch (t: Throwable) {
                        navigator.handleError(t, ErrorDisplayType.DIALOG)
                        reducer.dispatch(CategoryIntent.DismissCover)
                    }
                }
                is CategorySettingAction.LoadAction -> {
                    navigator.release()
                    reducer.dispatch(CategoryIntent.OnLoading)
                    try {
                        loadUseCase.execute()
                        reducer.dispatch(CategoryIntent.Loaded)
                    } catch (e: ApiTimeoutException) {
                        reducer.dispatch(CategoryIntent.LoadNetworkError)
                    } catch (t: Throwable) {
                        navigator.handleError(t, ErrorDisplayType.DIALOG)
                        reducer.dispatch(CategoryIntent.LoadOtherError)
                    }
                }
                is CategorySettingAction.OnCreateAction -> {
                    // collect suspends for as long as the flow emits, and each emitted value's
                    // items replace the list through Update2; if the loader returns null, the !!
                    // throws a NullPointerException.
                    onCreateUseCase.loadCategories()!!.collect {
                        reducer.dispatch(CategoryIntent.Update2(it.items))
                    }
                }
                CategorySettingAction.OnDialogDismissAction ->
                    reducer.dispatch(CategoryIntent.DismissCover)
                CategorySettingAction.OnArrowBackAtReorderModeClickAction,
                CategorySettingAction.OnSwipeAtReorderModeAction ->
                    reducer.dispatch(CategoryIntent.ChangeToReadMode)
                CategorySettingAction.OnAddCategoryClickAction -> {
                    // The returned count decides the branch: 199 user categories opens the editor
                    // with a null id for a new category, 200 or more dispatches CategoryExceed.
                    val categoryCount = onAddCategoryUseCase.execute()!!
                    // A new category may only be added while the user has fewer than 200
                    if (categoryCount.userCategoryCount < 200) {
                        // A null id marks a new category, while the item-click branch passes an
                        // existing id.
                        effectChannel.send(CategoryEffect.CallCategoryEdit(null))
                    } else {
                        reducer.dispatch(CategoryIntent.CategoryExceed)
                    }
                }
                CategorySettingAction.OnReorderModeButtonClickAction ->
                    reducer.dispatch(CategoryIntent.ChangeToReorderMode)
            }
        }
    }
}
