/*
 * Question action that carries a YouTube video id with its question id.
 */
package jp.cyrinix.code.model.enquete.action

class ClickMovieAction(questionId: Int, val youtubeId: String) : QuestionAction(questionId)
