/*
 * Flattens a raw question and its position into plain fields, wrapping each raw option as a
 * QuestionOption that carries this question's id, its type and the option's index as its order.
 */
package jp.cyrinix.code.model.enquete

class Question(orderedRawQuestion: OrderedRawQuestion) {
    val id = orderedRawQuestion.question.id
    val order = orderedRawQuestion.order
    val type = orderedRawQuestion.question.qtype
    val question = orderedRawQuestion.question.question
    /**
     * Throws if the raw question has no required dependencies.
     */
    val dependencies = orderedRawQuestion.question.required_dependencies!!.toList()
    var options: List<QuestionOption> = orderedRawQuestion.question.options?.mapIndexed { optOrder, option ->
        QuestionOption(
            id,
            orderedRawQuestion.question.qtype,
            optOrder,
            option
        )
    } ?: listOf()
    val submitKey = orderedRawQuestion.question.answerKeyName
    /**
     * The movie fields fall back to empty strings and false when no movie is attached.
     */
    val movieProvider: String = orderedRawQuestion.question.movie?.provider ?: ""
    val movieIdentifer: String = orderedRawQuestion.question.movie?.identifier ?: ""
    val forceWatch: Boolean = orderedRawQuestion.question.movie?.force_watch ?: false
    val images: List<jp.cyrinix.code.model.Enquete.Image> = orderedRawQuestion.question.images ?: listOf()
}
