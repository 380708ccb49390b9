/*
 * Multiple-choice answer holding the selected option ids; merge toggles each incoming id against
 * the current selection.
 */
package jp.cyrinix.code.model.enquete

data class MultipleAnswer(val choices: List<Int>) : QuestionAnswer() {
    override fun answerValue(): Any {
        return choices
    }

    override fun isNotEmpty(): Boolean = choices.isNotEmpty()

    /**
     * Returns a new answer and leaves this one unchanged, e.g. [1,2] merged with [2,3] gives
     * [1,3].
     */
    fun merge(multipleAnswer: MultipleAnswer): MultipleAnswer {
        // 指定した選択肢があれば選択を解除・無ければ追加
        val mergedChoices = choices.toMutableList()
        multipleAnswer.choices.forEach { choice ->
            if (mergedChoices.contains(choice)) {
                mergedChoices.remove(choice)
            } else {
                mergedChoices.add(choice)
            }
        }
        return MultipleAnswer(mergedChoices)
    }
}
