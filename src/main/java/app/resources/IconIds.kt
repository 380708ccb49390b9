package app.resources

import jp.cyrinix.code.R

/** Drawable ids of the household book's icons. */
object IconIds {
    val incomeCategory = R.drawable.p08c_ic_income_category
}
