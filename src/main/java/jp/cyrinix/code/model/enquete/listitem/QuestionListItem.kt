/*
 * Survey list row that belongs to the question with questionId.
 */
package jp.cyrinix.code.model.enquete.listitem

abstract class QuestionListItem(val questionId: Int) : EnqueteListItem()
