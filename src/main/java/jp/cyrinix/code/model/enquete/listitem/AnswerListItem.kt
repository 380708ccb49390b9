/*
 * Question-bound survey row that also carries an order value.
 */
package jp.cyrinix.code.model.enquete.listitem

abstract class AnswerListItem(questionId: Int, val order: Int) : QuestionListItem(questionId)
