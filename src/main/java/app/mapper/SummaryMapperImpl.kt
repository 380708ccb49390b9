/*
 * Implements SummaryMapper by merging a summary response and a separate income list into one
 * SummaryV2. Totals and date parts are copied as given, categories are converted recursively with
 * colour codes parsed by the injected ColorCodeParser, and each income's earnedOn string is parsed
 * through one SimpleDateFormat held by the mapper.
 */
package app.mapper

import analytics.ColorCodeParser
import jp.cyrinix.code.api.response.income.IncomeV2ResponseItem
import jp.cyrinix.code.api.response.summary.SummaryShowResponseCategory
import jp.cyrinix.code.api.response.summary.SummaryShowResponseContents
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.Income
import jp.cyrinix.code.model.summary.SummaryCategory
import jp.cyrinix.code.model.summary.SummaryV2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SummaryMapperImpl(val colorParser: ColorCodeParser) : SummaryMapper {
    /**
     * SimpleDateFormat is not thread safe, and this one instance is shared by every toIncome call
     * on the mapper.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override fun toSummary(
        summaryShowResponse: SummaryShowResponseContents,
        incomeListResponse: List<IncomeV2ResponseItem>
    ): SummaryV2 {
        val year = summaryShowResponse.year
        val month = summaryShowResponse.month
        val day = summaryShowResponse.day
        val income = summaryShowResponse.income
        val expense = summaryShowResponse.expense

        val categories = summaryShowResponse.categories.map { toSummaryCategory(it) }
        val incomeList = incomeListResponse.map { toIncome(it) }

        val endDateStr = summaryShowResponse.endDate
        // Unlike parseDate in SubscriptionMapper, a string without a yyyy-MM-dd run gives a null
        // endDate instead of throwing.
        val endDate = Regex("([0-9]{4})-([0-9]{2})-([0-9]{2})").find(endDateStr)
            ?.destructured
            ?.let { (groupYear, groupMonth, groupDay) ->
                YMD(groupYear.toInt(), groupMonth.toInt(), groupDay.toInt())
            }

        return SummaryV2(
            year = year,
            month = month,
            day = day,
            income = income,
            expense = expense,
            categories = categories,
            incomes = incomeList,
            endDate = endDate
        )
    }

    fun toIncome(item: IncomeV2ResponseItem): Income {
        // parse throws ParseException when earnedOn does not begin with a date in the yyyy-MM-dd
        // pattern.
        val cal = dateFormat.parse(item.earnedOn).let {
            Calendar.getInstance().apply {
                time = it
            }
        }
        val earnedOn =
            YMD(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH)
            )
        return Income(
            id = item.id,
            date = earnedOn,
            categoryId = item.category?.id ?: 0L,
            category = item.category?.name ?: "不明",
            memo = item.memo ?: "",
            value = item.value
        )
    }

    /**
     * Recurses through children so the result keeps the response's tree shape; a category without
     * colorCode gets a null color.
     */
    fun toSummaryCategory(category: SummaryShowResponseCategory): SummaryCategory {
        val origin = category.origin
        val id = category.id
        val name = category.name
        val iconUrl = category.iconUrl
        val color = category.colorCode?.let { colorParser.parse(it) }
        val expense = category.expense
        val children = category.children.map { toSummaryCategory(it) }
        return SummaryCategory(
            origin = origin,
            id = id,
            name = name,
            iconUrl = iconUrl,
            color = color,
            expense = expense,
            children = children
        )
    }
}
