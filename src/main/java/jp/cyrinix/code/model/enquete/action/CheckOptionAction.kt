package jp.cyrinix.code.model.enquete.action

/**
 * An option of a question was checked or unchecked.
 */
class CheckOptionAction(val questionId: Int, val optionId: Int, val checked: Boolean) : EnqueteAction()
