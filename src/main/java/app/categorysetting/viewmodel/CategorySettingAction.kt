/*
 * Defines the sealed set of events for the category settings screen. Events without data are
 * objects; the others carry a category id, a pair of positions or the list of items to submit.
 */
package app.categorysetting.viewmodel

import jp.cyrinix.code.model.categorysetting.CategoryItem

internal sealed class CategorySettingAction {
    data object OnCreateAction : CategorySettingAction()

    data class OnCategoryItemClickAction(val categoryId: Long) : CategorySettingAction()

    data object LoadAction : CategorySettingAction()

    /**
     * Carries the start and end positions of a drag-reorder as two plain Ints.
     */
    data class OnCategoryReorderAction(val from: Int, val to: Int) :
        CategorySettingAction()

    data object OnSwipeAtReorderModeAction : CategorySettingAction()

    data object OnDialogDismissAction : CategorySettingAction()

    data object OnArrowBackAtReorderModeClickAction : CategorySettingAction()

    data object OnAddCategoryClickAction : CategorySettingAction()

    data object OnReorderModeButtonClickAction : CategorySettingAction()

    data class OnSubmitClickAction(val items: List<CategoryItem>) : CategorySettingAction()
}
