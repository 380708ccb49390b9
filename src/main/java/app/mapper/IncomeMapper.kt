/*
 * Converts income responses and category lists into app models, and builds the request for sending
 * an income. Dates move between yyyy-MM-dd text and YMD.
 */
package app.mapper

import jp.cyrinix.code.api.response.income.IncomeV2CategoryResponseItem
import jp.cyrinix.code.api.response.income.IncomeV2Request
import jp.cyrinix.code.api.response.income.IncomeV2ResponseItem
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.Income
import jp.cyrinix.code.model.income.IncomeV2Category
import java.util.Locale

object IncomeMapper {
    /**
     * earnedOn must match yyyy-MM-dd, or parse throws. A missing category becomes id 1L named
     * "給与所得".
     */
    fun toIncome(income: IncomeV2ResponseItem) = Income(
        id = income.id,
        date = org.threeten.bp.LocalDate.parse(income.earnedOn, org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")).let { YMD(it.year, it.monthValue, it.dayOfMonth) },
        categoryId = income.category?.id ?: 1L,
        category = income.category?.name ?: "給与所得",
        memo = income.memo ?: "",
        value = income.value
    )

    fun toIncomeCategories(incomeCategories: List<IncomeV2CategoryResponseItem>): List<IncomeV2Category> =
        incomeCategories.map { IncomeV2Category(it.id, it.name) }

    fun toIncomeRequest(value: Int, categoryId: Long, date: YMD, memo: String) =
        IncomeV2Request(
            categoryId = categoryId,
            value = value,
            date = "%04d-%02d-%02d".format(Locale.ROOT, date.year, date.month, date.day),
            memo = memo
        )
}
