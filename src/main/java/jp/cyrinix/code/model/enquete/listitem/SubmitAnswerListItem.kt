package jp.cyrinix.code.model.enquete.listitem

/**
 * The submit button row at the end of the survey.
 */
class SubmitAnswerListItem : EnqueteListItem() {
    override fun equals(other: Any?): Boolean = other is SubmitAnswerListItem

    override fun hashCode(): Int = SubmitAnswerListItem::class.hashCode()
}
