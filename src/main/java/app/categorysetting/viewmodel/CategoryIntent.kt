/*
 * Each object names one event in loading, mode switching, submitting or dismissing. The two data
 * classes also carry data: Update2 holds the new category list, and OnCategoryReorder holds the
 * start and end positions of a moved row.
 */
package app.categorysetting.viewmodel

import jp.cyrinix.code.model.categorysetting.CategoryItem

/**
 * The changes CategorySettingReducer applies to the screen state.
 */
internal sealed class CategoryIntent {
    data object OnLoading : CategoryIntent()
    data object Loaded : CategoryIntent()
    data object LoadNetworkError : CategoryIntent()
    data object LoadOtherError : CategoryIntent()
    data object ChangeToReorderMode : CategoryIntent()
    data object ChangeToReadMode : CategoryIntent()
    data object CategoryExceed : CategoryIntent()
    data class Update2(val categories: List<CategoryItem>) : CategoryIntent()
    data object OnSubmitting : CategoryIntent()
    data object SubmitNetworkError : CategoryIntent()
    data class OnCategoryReorder(val fromPosition: Int, val toPosition: Int) : CategoryIntent()
    data object DismissCover : CategoryIntent()
}
