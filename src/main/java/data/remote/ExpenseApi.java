/*
 * Suspend-style calls that delete or show one entry chosen by a long id. Completion for the delete
 * carries only Unit.
 */
package data.remote;

import java.io.IOException;

import jp.cyrinix.code.api.response.expense.ExpenseShowResponseContents;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 支出APIの公開インターフェース。 */
public interface ExpenseApi {
    Object deleteExpense(long id,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException;

    /**
     * Unlike deleteExpense, it declares no checked exception.
     */
    Object showExpense(long id,
            @NotNull Continuation<? super ExpenseShowResponseContents> continuation);
}
