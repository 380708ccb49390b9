package app.resources

import jp.cyrinix.code.R

/** Drawable ids of the household book's icons. */
object IconIds {
    val incomeCategory = R.drawable.ic_income_category
}
