/*
 * Answer list item for an image answer, with order fixed at 0.
 */
package jp.cyrinix.code.model.enquete.listitem

import android.graphics.Bitmap

class ImageAnswerListItem(questionId: Int, val answered: Boolean, val bitmap: Bitmap) : AnswerListItem(questionId, 0) {
    /**
     * The bitmap is left out of equality, so only the question id and the answered flag count.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ImageAnswerListItem) {
            questionId == other.questionId && answered == other.answered
        } else {
            false
        }
    }
}
