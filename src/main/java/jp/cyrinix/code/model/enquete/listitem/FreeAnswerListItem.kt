/*
 * Answer list item holding free text, with order fixed at 0.
 */
package jp.cyrinix.code.model.enquete.listitem

class FreeAnswerListItem(questionId: Int, val text: String) : AnswerListItem(questionId, 0) {
    /**
     * Two items are equal when question id and text match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FreeAnswerListItem) {
            questionId == other.questionId && text == other.text
        } else {
            false
        }
    }
}
