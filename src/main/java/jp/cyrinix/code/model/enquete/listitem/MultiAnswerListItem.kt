/*
 * Multi-answer option item that reuses CheckAnswerListItem's fields and equality.
 */
package jp.cyrinix.code.model.enquete.listitem

class MultiAnswerListItem(questionId: Int, optionId: Int, order: Int, text: String, checked: Boolean) : CheckAnswerListItem(questionId, optionId, order, text, checked)
