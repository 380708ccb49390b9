package jp.cyrinix.code.model.enquete.action

/**
 * The Next button under a question was pressed.
 */
class NextQuestionAction(questionId: Int) : QuestionAction(questionId)
