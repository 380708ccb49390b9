/*
 * Holds a single line item: its name and enrolled price.
 */
package jp.cyrinix.code.model.summary

data class SummaryItem(
    val enrolledPrice: Int,
    val name: String
)
