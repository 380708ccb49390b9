/*
 * Survey action tied to the one question identified by questionId.
 */
package jp.cyrinix.code.model.enquete.action

abstract class QuestionAction(val questionId: Int) : EnqueteAction()
