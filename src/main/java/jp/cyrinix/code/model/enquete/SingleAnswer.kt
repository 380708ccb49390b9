/*
 * Single-choice answer; ids below 1 count as unanswered, and merge keeps the newer answer.
 */
package jp.cyrinix.code.model.enquete

data class SingleAnswer(val choose: Int) : QuestionAnswer() {
    override fun answerValue(): Any {
        return choose
    }

    override fun isNotEmpty(): Boolean = choose >= 1

    fun merge(singleAnswer: SingleAnswer): SingleAnswer {
        return singleAnswer
    }
}
