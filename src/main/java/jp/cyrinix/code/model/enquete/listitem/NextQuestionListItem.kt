package jp.cyrinix.code.model.enquete.listitem

/**
 * The Next button row after a question; [enabled] once the shown questions are answered.
 */
class NextQuestionListItem(questionId: Int, val enabled: Boolean) : QuestionListItem(questionId) {
    override fun equals(other: Any?): Boolean {
        return if (other is NextQuestionListItem) {
            other.questionId == questionId && other.enabled == enabled
        } else {
            false
        }
    }

    override fun hashCode(): Int = 31 * questionId + enabled.hashCode()
}
