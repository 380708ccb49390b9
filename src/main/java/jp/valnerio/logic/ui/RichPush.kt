/*
 * Groups nullable styling values: colours as strings and a button text size.
 */
package jp.valnerio.logic.ui

data class RichPush(
    val statusBarBgColor: String?,
    val closeBgColor: String?,
    val closeTextColor: String?,
    val buttonTextSize: Int?,
    val navigationBarBgColor: String?
)
