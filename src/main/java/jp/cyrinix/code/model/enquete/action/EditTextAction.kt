/*
 * Enquete action that pairs a question id with its edited text.
 */
package jp.cyrinix.code.model.enquete.action

class EditTextAction(val questionId: Int, val text: String) : EnqueteAction()
