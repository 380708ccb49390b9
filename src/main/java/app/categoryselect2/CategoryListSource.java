/*
 * Provides category-select results as a Flow, given a show-hidden-categories flag.
 */
package app.categoryselect2;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface CategoryListSource {
    @NotNull
    Flow<CategorySelectOnCreateUseCaseResult> observeItems(boolean showHiddenCategories);
}
