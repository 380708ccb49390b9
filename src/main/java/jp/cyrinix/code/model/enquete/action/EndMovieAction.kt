package jp.cyrinix.code.model.enquete.action

/**
 * The movie of a movie question was watched to its end.
 */
class EndMovieAction(questionId: Int) : QuestionAction(questionId)
