/*
 * Open list item for a checkable answer option, compared by content.
 */
package jp.cyrinix.code.model.enquete.listitem

open class CheckAnswerListItem(questionId: Int, val optionId: Int, order: Int, val text: String, val checked: Boolean) : AnswerListItem(questionId, order) {
    /**
     * Equality checks question id, option id, text and checked state but not order, so the same
     * option at another position still counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CheckAnswerListItem) {
            other.questionId == questionId && other.optionId == optionId && other.text == text && other.checked == checked
        } else {
            false
        }
    }
}
