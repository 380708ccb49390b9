/*
 * Pairs a category ID with its CategorySettingCategoryTypeEnum type as one immutable value.
 */
package jp.cyrinix.code.model.categorysetting

data class CategorySettingReorderData(
        val categoryId: Long,
        val categoryType: CategorySettingCategoryTypeEnum
)
