/*
 * Turns the lists of spending categories that the repository observes into a flow of results that
 * hold display items. The mapping runs only when a caller collects the returned flow. Each list
 * the repository emits is then mapped in full and sent on as one result, in the same order. A
 * missing icon URL becomes an empty string.
 */
package app.category.setting

import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.model.categorysetting.CategoryItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategorySettingOnCreateUseCaseImpl(
    private val spendingCategoryRepository: SpendingCategoryRepository
): CategorySettingLoader {
    override suspend fun loadCategories(): Flow<CategorySettingOnCreateUseCaseResult> {
        val categoriesFlow = spendingCategoryRepository.observeCategoryList()
        return CategoryItemFlow(categoriesFlow)
    }

    /**
     * Collecting this wrapper collects the source flow through a mapping collector, so each source
     * emission yields exactly one downstream result.
     */
    private class CategoryItemFlow(
        private val flow: Flow<List<SpendingCategory>>
    ) : Flow<CategorySettingOnCreateUseCaseResult> {
        override suspend fun collect(collector: FlowCollector<CategorySettingOnCreateUseCaseResult>) {
            flow.collect(CategoryItemCollector(collector))
        }

        private class CategoryItemCollector(
            private val collector: FlowCollector<CategorySettingOnCreateUseCaseResult>
        ) : FlowCollector<List<SpendingCategory>> {
            override suspend fun emit(value: List<SpendingCategory>) {
                // The fifth argument is false for every default category, and the sixth is false
                // only when the category is default and has id 1. So a default category with id 2
                // gives false and true, and a non-default one gives true and true.
                val items = value.map { category ->
                    // Default categories are not editable; the default category with id 1 cannot be deleted.
                    CategoryItem(
                        category.id,
                        category.name,
                        category.iconImageUrl ?: "",
                        category.color,
                        !category.isDefault(),
                        !category.isDefault() || category.id != 1L
                    )
                }
                collector.emit(CategorySettingOnCreateUseCaseResult(items))
            }
        }
    }
}
