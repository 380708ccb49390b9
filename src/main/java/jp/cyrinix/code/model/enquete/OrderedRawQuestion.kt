/*
 * Pairs a raw question with the display position that Question reads.
 */
package jp.cyrinix.code.model.enquete

data class OrderedRawQuestion(
    val order: Int,
    val question: jp.cyrinix.code.model.Enquete.Question
)
