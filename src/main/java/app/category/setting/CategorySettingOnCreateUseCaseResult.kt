/*
 * Holds the category items mapped from a single repository emission.
 */
package app.category.setting

import jp.cyrinix.code.model.categorysetting.CategoryItem

data class CategorySettingOnCreateUseCaseResult(
    val items: List<CategoryItem>
)
