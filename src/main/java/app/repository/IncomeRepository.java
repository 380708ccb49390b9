/*
 * Income entries through suspend calls that may throw IOException: add and update take an int
 * amount, a long id, a YMD and a memo, while fetch and delete work by income id alone.
 */
package app.repository;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.YMD;
import jp.cyrinix.code.model.income.Income;
import jp.cyrinix.code.model.income.IncomeV2Category;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IncomeRepository {
    /**
     * The second argument here is a long named id; addIncome takes no income id because the entry
     * does not exist yet.
     */
    Object addIncome(int amount, long id, @NotNull YMD ymd, @NotNull String memo, @NotNull Continuation<? super Unit> continuation) throws IOException;
    Object deleteIncome(long incomeId, @NotNull Continuation<? super Unit> continuation) throws IOException;
    Object fetchIncome(long incomeId, @NotNull Continuation<? super Income> continuation) throws IOException;
    Object fetchIncomeCategories(@NotNull Continuation<? super List<IncomeV2Category>> continuation) throws IOException;

    /**
     * Argument order differs from addIncome: the income id comes first, then amount, then
     * categoryId, then the YMD and memo.
     */
    Object updateIncome(long incomeId, int amount, long categoryId, @NotNull YMD ymd, @NotNull String memo, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
