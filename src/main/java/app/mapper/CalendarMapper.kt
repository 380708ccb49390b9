/*
 * Builds a LocalCalendar from a calendar API response: each purchase becomes a
 * LocalCalendarExpense and each income becomes a LocalCalendarIncome. An expense takes its
 * category from getDominantCategory, which tallies the categories of a purchase's items and
 * non-items. Incomes turn a date-only string into an instant in the caller's time zone.
 */
package app.mapper

import app.data.local.LocalCalendar
import app.db.entity.LocalCalendarExpense
import app.db.entity.LocalCalendarIncome
import jp.cyrinix.code.api.response.calendar.CalendarResponseContents
import jp.cyrinix.code.api.response.calendar.CalendarResponsePurchase
import jp.cyrinix.code.api.response.income.IncomeV2ResponseItem
import jp.cyrinix.code.model.purchase.CategoryRef
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Calendar
import java.util.TimeZone

object CalendarMapperImpl {
    fun toCalendarData(response: CalendarResponseContents, timeZone: TimeZone) =
        LocalCalendar(
            expenses = response.term.map { purchaseToRecord(it) },
            incomes = response.incomes.map { incomeToRecord(it, timeZone) }
        )

    fun purchaseToRecord(purchase: CalendarResponsePurchase): LocalCalendarExpense {
        // With no categorized entry, the expense falls back to kind "" and id 0. A missing shop
        // name, comment or price becomes "", "" or 0.
        val category = purchase.getDominantCategory() ?: CategoryRef("", 0)

        return LocalCalendarExpense(
            id = 0,
            expenseId = purchase.expenseId,
            shopName = purchase.shop?.name ?: "",
            comment = purchase.comment ?: "",
            purchasedAt = purchase.purchasedAt,
            price = purchase.price ?: 0,
            categoryKind = category.kind,
            categoryId = category.id,
            createdAt = purchase.createdAt
        )
    }

    fun incomeToRecord(income: IncomeV2ResponseItem, timeZone: TimeZone): LocalCalendarIncome {
        // earnedOn must be in yyyy-MM-dd form; any other form makes LocalDate.parse throw
        // DateTimeParseException.
        val date = LocalDate.parse(income.earnedOn, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        // The date is copied field by field into a Calendar for the given zone, with the clock
        // fixed at 09:00:00.000. The same earnedOn therefore yields a different instant for each
        // time zone.
        val incomeDate = Calendar.getInstance(timeZone).also {
            it[Calendar.YEAR] = date.year
            it[Calendar.MONTH] = date.month.value - 1 // Calendar.MONTHは0始まり
            it[Calendar.DAY_OF_MONTH] = date.dayOfMonth
            it[Calendar.HOUR_OF_DAY] = 9
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
        }.time

        return LocalCalendarIncome(
            id = 0,
            serverId = income.id,
            earnedAt = incomeDate,
            price = income.value,
            memo = income.memo ?: "",
            categoryName = income.category?.name ?: "不明",
            createdAt = income.createdAt
        )
    }

    /**
     * 個別アイテムのカテゴリと金額
     */
    class CategoryItem(val kind: String, val id: Long, val price: Int) {
        /**
         * Value equality over kind, id and price; hashCode combines the same three fields with the
         * factor 31, so equal items hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CategoryItem) return false

            if (kind != other.kind) return false
            if (id != other.id) return false
            if (price != other.price) return false

            return true
        }

        override fun hashCode(): Int {
            var result = kind.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + price.hashCode()
            return result
        }

        override fun toString(): String {
            return "CategoryItem(kind=$kind, id=$id, price=$price)"
        }
    }

    /**
     * One category's tally: the number of entries, their summed price, and the smallest position
     * index among them, all used as sort keys.
     */
    data class CategorySortValue(
        val kind: String, val id: Long, val count: Int, val price: Int, val index: Int
    )

    /** アイテムと非アイテムから、件数・金額・出現順で最も主要なカテゴリを求める。
     * カテゴリは kind と id で表現する。
     */
    fun CalendarResponsePurchase.getDominantCategory(): CategoryRef? {
        /**
         * Items come before non-items in this list, so on a tie item entries win by appearance
         * order. A missing origin becomes "" and a missing id becomes 0.
         */
        val items = items.map { CategoryItem(it.origin ?: "", it.categoryId ?: 0, it.enrolledPrice) } +
                nonItems.map { CategoryItem(it.category?.origin ?: "", it.category?.id ?: 0, it.enrolledPrice) }

        // カテゴリが無い場合に "" を使用しているので弾いておかないとおかしなことになる
        return items.filter{ it.kind != "" }
            .mapIndexed { index, item ->
            CategoryRef(item.kind, item.id) to CategorySortValue(item.kind, item.id, 1, item.price, index)
        }.groupBy(
            { (k, _) -> k },
            {  (_, v) -> v }
        ).mapValues { (_, v) ->
            CategorySortValue(
                kind = v[0].kind,
                id = v[0].id,
                count = v.sumOf { it.count },
                price = v.sumOf { it.price },
                index = v.minOf { it.index }
            )
        }.values
            .sortedWith(compareByDescending<CategorySortValue> { it.count }.thenByDescending { it.price }.thenBy { it.index })
            .firstOrNull()?.let {
                // Example: entries A 100, B 300, A 50 give A a count of 2 and a price of 150, and
                // B a count of 1 and a price of 300, so A wins on count. With equal counts the
                // higher total price wins, then the lower first index. The result is null when no
                // entry has a non-empty kind.
                CategoryRef(it.kind, it.id)
            }
    }
}
