/*
 * Answer base: subclasses supply the answer value and whether it holds anything.
 */
package jp.cyrinix.code.model.enquete

abstract class QuestionAnswer {
    abstract fun answerValue(): Any

    abstract fun isNotEmpty(): Boolean
}
