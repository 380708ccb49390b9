/*
 * Renders one calendar expense as a Groupie list row. bind picks a category from the expense's
 * ancestor chain to set the color swatch and icon. It shows the shop name or a category path, an
 * optional one-line memo and the yen amount, and passes the expense id to the click callback.
 * isSameAs matches rows by expense id, and hasSameContentAs rebinds a row only when the
 * CalendarExpense values differ.
 */
package app.list.items

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import analytics.YenFormatter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import databinding.CalendarExpenseItemBinding
import app.image.ImageSources
import jp.cyrinix.code.model.calendar.CalendarExpense
import res.ColorRes
import res.ResLayout
import java.util.Locale

class CalendarExpenseItem(
    private val expense: CalendarExpense,
    private val onClick: (Long) -> Unit,
) : BindableItem<CalendarExpenseItemBinding>() {
    /*
     * This method return the layout resource id for this item
     */
    override fun getLayout(): Int = ResLayout.calendarExpenseItem

    /*
     * used to bind the data of this item to a view
     */
    override fun bind(viewBinding: CalendarExpenseItemBinding, position: Int) {
        val context = viewBinding.root.context
        // 先頭2階層のうち末尾のカテゴリを使う
        val ancestorsFromSecond = expense.categoryAncestors.take(2)
        // For ancestors [A, B, C] this is B, and for [A] it is A. For an empty list it is null, so
        // the default color is used and the icon is hidden.
        val parentCategory = ancestorsFromSecond.lastOrNull()
        // カテゴリ色を設定、無ければデフォルト色を設定
        parentCategory?.color?.let {
            viewBinding.categoryColorView.setColor(it)
        } ?: run {
            viewBinding.categoryColorView.setColor(ContextCompat.getColor(context, ColorRes.defaultCategoryColor))
        }
        // Shows only the last two levels, so [A, B, C] becomes "B ＞ C" and a single ancestor shows
        // just its name. It is also used as the icon's content description.
        val categoryName = expense.categoryAncestors.takeLast(2)
            .joinToString(" ＞ ") { it.name }
        parentCategory?.iconImageUrl?.let { iconUrl ->
            viewBinding.iconImage.visibility = View.VISIBLE
            // Locale.US keeps a dot as the decimal separator in the dpr value, so a density of
            // 2.625 gives "2.6" whatever the device locale.
            val imageUri = Uri.parse(iconUrl)
                .buildUpon()
                .appendQueryParameter("crop", "1:1,smart")
                .appendQueryParameter("width", "40")
                .appendQueryParameter("dpr", String.format(Locale.US, "%.1f", viewBinding.root.resources.displayMetrics.density))
                .build()
            viewBinding.iconImage.contentDescription = categoryName
            ImageSources.instance.fromUri(imageUri).into(viewBinding.iconImage)
        } ?: run {
            // Both branches set visibility, so a recycled row does not keep the icon state of a
            // previously bound expense.
            viewBinding.iconImage.visibility = View.GONE
        }
        // カテゴリ名、ショップ名
        if (expense.shopName.isNotEmpty()) {
            viewBinding.categoryNameView.text = expense.shopName
        } else {
            viewBinding.categoryNameView.text = categoryName
        }
        // 支出コメント
        if (expense.comment.isNotEmpty()) {
            viewBinding.memo.visibility = View.VISIBLE
            // Newlines become spaces so a multi-line comment shows on one line.
            viewBinding.memo.text = expense.comment.replace("\n", " ")
        } else {
            viewBinding.memo.visibility = View.GONE
        }
        // 支出金額
        viewBinding.expenseAmountView.text = YenFormatter.formatYen(expense.price)
        viewBinding.root.setOnClickListener {
            onClick.invoke(expense.expenseId)
        }
    }

    override fun initializeViewBinding(view: View): CalendarExpenseItemBinding {
        return CalendarExpenseItemBinding.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean = other is CalendarExpenseItem && expense.expenseId == other.expense.expenseId

    override fun hasSameContentAs(other: Item<*>): Boolean = when (other) {
        is CalendarExpenseItem -> expense == other.expense
        else -> false
    }
}
