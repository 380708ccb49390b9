/*
 * Lookup helpers over answers keyed by Question, which matches keys by identity.
 */
@file:JvmName("QuestionAnswerKt")

package jp.cyrinix.code.model.enquete

import java.util.HashMap

fun HashMap<Question, QuestionAnswer>.hasAnswered(question: Question) =
    this[question]?.isNotEmpty() ?: false

/**
 * True if any single or multiple answer selected the id; other answer kinds never match.
 */
fun HashMap<Question, QuestionAnswer>.hasOptionId(optionId: Int): Boolean {
    return this.entries.any {
        when (val questionAnswer = it.value) {
            is MultipleAnswer -> {
                questionAnswer.choices.contains(optionId)
            }
            is SingleAnswer -> {
                questionAnswer.choose == optionId
            }
            else -> false
        }
    }
}
