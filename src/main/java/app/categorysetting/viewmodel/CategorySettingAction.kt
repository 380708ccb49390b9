package app.categorysetting.viewmodel

import jp.cyrinix.code.model.categorysetting.CategoryItem

/**
 * Events raised by the category setting screen. The data object cases carry no payload, and the
 * reorder and submit cases carry their own inputs.
 */
internal sealed class CategorySettingAction {
    data object OnCreate : CategorySettingAction()

    data class OnCategoryItemClick(val categoryId: Long) : CategorySettingAction()

    data object Load : CategorySettingAction()

    data class OnCategoryReorder(val fromPosition: Int, val toPosition: Int) :
        CategorySettingAction()

    data object OnSwipeAtReorderMode : CategorySettingAction()

    data object OnDialogDismiss : CategorySettingAction()

    data object OnArrowBackAtReorderModeClick : CategorySettingAction()

    data object OnAddCategoryClick : CategorySettingAction()

    data object OnReorderModeButtonClick : CategorySettingAction()

    data class OnSubmitClick(val items: List<CategoryItem>) : CategorySettingAction()
}
