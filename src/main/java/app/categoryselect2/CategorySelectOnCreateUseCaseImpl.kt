/*
 * Builds the category select screen's data from three repository flows: the category history, the
 * sort-enabled flag and the full category list. Each time any of them emits, every history entry
 * is expanded into its ancestor chain and turned into a row, and duplicate rows are dropped.
 */
package app.categoryselect2

import app.repository.SpendingCategoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CategorySelectOnCreateUseCaseImpl(
    private val spendingCategoryRepository: SpendingCategoryRepository,
) : CategoryListSource {

    /**
     * Nothing is emitted until all three flows have produced a value. With useFirstAsIcon set, the
     * row shows the first ancestor rather than the icon category.
     */
    override fun observeItems(useFirstAsIcon: Boolean): Flow<CategorySelectOnCreateUseCaseResult> =
        combine(
            spendingCategoryRepository.observeCategories(),
            spendingCategoryRepository.observeSortEnabled(),
            spendingCategoryRepository.observeAllCategories(),
        ) { categories, shouldOpenHistory, allCategories ->

            val mutableHistories = categories.map { history ->
                val ancestorsList = spendingCategoryRepository.fetchCategoriesFiltered(history.kind, history.id)
                // [a, b, c, d] yields c; with fewer than three ancestors the last one is used.
                val iconCategory = ancestorsList.drop(2).firstOrNull() ?: ancestorsList.last()
                // For ancestors [a, b, c] with useFirstAsIcon set, category is a and iconCategory
                // is c.
                HistoryCategory(
                    if (useFirstAsIcon) ancestorsList.first() else iconCategory,
                    iconCategory,
                    ancestorsList
                )
            }.distinctBy {
                // distinctBy keeps the first row for each id and kind pair of the displayed
                // category.
                it.category.id to it.category.kind
            }

            // The sort-enabled flag is passed on as shouldOpenHistory.
            CategorySelectOnCreateUseCaseResult(
                histories = mutableHistories,
                shouldOpenHistory = shouldOpenHistory,
                categories = allCategories,
            )
        }
}
