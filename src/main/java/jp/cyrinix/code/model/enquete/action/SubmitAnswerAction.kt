package jp.cyrinix.code.model.enquete.action

/**
 * The answers are to be sent; belongs to no question.
 */
class SubmitAnswerAction : EnqueteAction()
