/*
 * Enquete action that pairs a question id with free-answer text.
 */
package jp.cyrinix.code.model.enquete.action

class FreeAnswerClickAction(val questionId: Int, val text: String) : EnqueteAction()
