package app.categorysetting.viewmodel

/**
 * One-off effects of the category setting screen. A null id opens the editor for a new category.
 */
internal sealed class CategoryEffect {
    data class CallCategoryEdit(val customCategoryId: Long?) : CategoryEffect()
}
