/*
 * Spending categories are read through suspend lookups and List Flows, and changed through suspend
 * add, update, rename, reorder, delete, remove and reset calls. Several reads take a long kind,
 * which findCategoryByName and fetchCategoriesFiltered combine with a String. Only some calls
 * declare IOException, and addCategory alone also declares the api rate-limit exception, which
 * Java callers must catch or rethrow.
 */
package app.repository;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.categorysetting.CategorySettingReorderData;
import jp.cyrinix.code.model.purchase.SpendingCategory;
import jp.cyrinix.code.model.purchase.SpendingCategoryColor;
import jp.cyrinix.code.model.purchase.SpendingCategoryIcon;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiRateLimitException;

public interface SpendingCategoryRepository {
    Object addCategory(@NotNull String name, @NotNull SpendingCategoryIcon spendingCategoryIcon, @NotNull SpendingCategoryColor spendingCategoryColor, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiRateLimitException;
    Object countCategories(@NotNull Continuation<? super Integer> continuation);
    /**
     * Works by long id and declares IOException, while removeCategory takes a whole
     * SpendingCategory and declares no checked exception.
     */
    Object deleteCategory(long categoryId, @NotNull Continuation<? super Unit> continuation) throws IOException;
    Object fetchCategories(@NotNull Continuation<? super List<SpendingCategory>> continuation);

    Object fetchCategoriesByKind(long kind, @NotNull Continuation<? super List<SpendingCategory>> continuation);
    Object fetchCategoriesFiltered(@NotNull String query, long kind, @NotNull Continuation<? super List<SpendingCategory>> continuation);
    Object fetchCategoryColors(@NotNull Continuation<? super List<SpendingCategoryColor>> continuation) throws IOException;
    Object fetchCategoryIcons(@NotNull Continuation<? super List<SpendingCategoryIcon>> continuation) throws IOException;
    Object fetchSelectedCategory(@NotNull Continuation<? super SpendingCategory> continuation);

    /**
     * Name and kind together yield one SpendingCategory, unlike fetchCategoriesFiltered, which
     * returns a List for a query string and kind.
     */
    Object findCategoryByName(@NotNull String name, long kind, @NotNull Continuation<? super SpendingCategory> continuation);

    @NotNull
    kotlinx.coroutines.flow.Flow<List<SpendingCategory>> observeAllCategories();

    @NotNull
    kotlinx.coroutines.flow.Flow<List<SpendingCategory>> observeCategories();

    @NotNull
    kotlinx.coroutines.flow.Flow<List<SpendingCategory>> observeCategoryList();

    @NotNull
    kotlinx.coroutines.flow.Flow<Boolean> observeSortEnabled();
    /**
     * Takes the whole list of reorder records in one call rather than moving one category at a
     * time.
     */
    Object reorderCategories(@NotNull List<CategorySettingReorderData> reorderData, @NotNull Continuation<? super Unit> continuation) throws IOException;

    /**
     * Arguments run name then id, the reverse of updateCategory, and the call yields a
     * SpendingCategory rather than Unit.
     */
    Object renameCategory(@NotNull String name, long categoryId, @NotNull Continuation<? super SpendingCategory> continuation);
    Object resetCategories(@NotNull Continuation<? super Unit> continuation);

    Object removeCategory(@NotNull SpendingCategory spendingCategory, @NotNull Continuation<? super Unit> continuation);
    Object setShowAll(boolean showAll, @NotNull Continuation<? super Unit> continuation);
    Object syncCategories(@NotNull Continuation<? super Unit> continuation);

    Object updateCategory(long categoryId, @NotNull String name, @NotNull SpendingCategoryIcon spendingCategoryIcon, @NotNull SpendingCategoryColor spendingCategoryColor, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
