/*
 * Declares storage for LocalSpendingCategory records and LocalSpendingCategoryHistory entries.
 * Suspending calls fetch by long id, count or price by String key, list all, save a list with a
 * Date, and update one history entry. Three Flows stream all categories, a category list and the
 * history list.
 */
package app.data.local;

import app.db.entity.LocalSpendingCategory;
import app.db.entity.LocalSpendingCategoryHistory;

import java.util.Date;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProductStore {
    Object clearProducts(@NotNull Continuation<? super Unit> continuation);
    Object getProduct(long id, @NotNull Continuation<? super LocalSpendingCategory> continuation);
    Object getProductCount(@NotNull String key, @NotNull Continuation<? super Integer> continuation);
    Object getProductList(long id, @NotNull Continuation<? super List<LocalSpendingCategory>> continuation);

    /**
     * Takes both a String key and a long id and resumes with a Long, unlike getProductCount, which
     * takes only the key and resumes with an Integer.
     */
    Object getProductPrice(@NotNull String key, long id, @NotNull Continuation<? super Long> continuation);
    Object listProducts(@NotNull Continuation<? super List<LocalSpendingCategory>> continuation);

    /**
     * Resumes with a LocalSpendingCategory rather than Unit, so the caller gets a record back from
     * this write.
     */
    Object saveProduct(@NotNull String key, long id, @NotNull Continuation<? super LocalSpendingCategory> continuation);
    Object saveProductList(@NotNull List<LocalSpendingCategory> items, @NotNull Date date, @NotNull Continuation<? super Unit> continuation);
    Object updateProduct(@NotNull LocalSpendingCategoryHistory localSpendingCategoryHistory, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<LocalSpendingCategory>> observeAllProducts();

    @NotNull
    Flow<List<LocalSpendingCategoryHistory>> observeProducts();

    @NotNull
    Flow<List<LocalSpendingCategory>> observeProductList();
}
