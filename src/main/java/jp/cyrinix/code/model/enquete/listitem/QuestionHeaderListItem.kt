/*
 * Question list item for a header, holding order, number, text and image URL.
 */
package jp.cyrinix.code.model.enquete.listitem

class QuestionHeaderListItem(questionId: Int, val order: Int, val number: Int, val text: String, val imageURL: String) : QuestionListItem(questionId)
