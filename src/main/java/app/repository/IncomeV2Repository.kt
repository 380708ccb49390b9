/*
 * Every member is a suspend call declared to throw IOException, so Java callers must handle it and
 * Kotlin callers may see it on failure. Categories are keyed by Int ids, while incomes use Long
 * ids and Long amounts.
 */
package app.repository

import java.io.IOException
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.Income
import jp.cyrinix.code.model.income.IncomeV2Category

/**
 * Incomes and income categories of the household book.
 */
interface IncomeV2Repository {
    @Throws(IOException::class)
    suspend fun listCategories(): List<IncomeV2Category>

    @Throws(IOException::class)
    suspend fun deleteIncome(id: Long)

    @Throws(IOException::class)
    suspend fun get(id: Long): Income

    @Throws(IOException::class)
    suspend fun addIncome(categoryId: Int, amount: Long, date: YMD, memo: String)

    /**
     * This takes the same fields as addIncome, plus the id of the income to change.
     */
    @Throws(IOException::class)
    suspend fun updateIncome(id: Long, categoryId: Int, amount: Long, date: YMD, memo: String)
}
