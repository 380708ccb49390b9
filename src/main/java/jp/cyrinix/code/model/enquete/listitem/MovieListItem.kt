/*
 * Question list item holding an image URL, a YouTube id and a forceWatch flag.
 */
package jp.cyrinix.code.model.enquete.listitem

class MovieListItem(questionId: Int, val imageURL: String, val youtubeId: String, val forceWatch: Boolean) : QuestionListItem(questionId)
