/*
 * Flattens a raw option, defaulting its text to empty, its exclusivities to an empty id list and
 * its parent id to null.
 */
package jp.cyrinix.code.model.enquete

class QuestionOption(
    questionId: Int,
    type: jp.cyrinix.code.model.Enquete.Question.QuestionType,
    order: Int,
    option: jp.cyrinix.code.model.Enquete.Option
) {
    val questionId = questionId
    val type = type
    val id = option.id
    val text = option.option ?: ""
    val order = order
    val parentOptionId = option.parent?.id
    val exclusivities = option.exclusivities?.map { it.id } ?: listOf()
}
