/*
 * Turns UI callbacks into EnqueteAction objects and passes each one to a single Listener. Three
 * mutable fields (question id, option index and movie URL) are filled through setters and read
 * when an action is built. The setters must therefore run before the matching callback. Until they
 * do, actions carry the initial values.
 */
package app.enquete

import jp.cyrinix.code.model.enquete.action.CheckOptionAction
import jp.cyrinix.code.model.enquete.action.ClickMovieAction
import jp.cyrinix.code.model.enquete.action.EnqueteAction
import jp.cyrinix.code.model.enquete.action.FreeAnswerClickAction
import jp.cyrinix.code.model.enquete.action.ImageSelectionStartAction
import jp.cyrinix.code.model.enquete.action.NextQuestionAction
import jp.cyrinix.code.model.enquete.action.SubmitAnswerAction

/**
 * アクションを中継します。
 */
class EnqueteController(private val listener: Listener) {
    interface Listener {
        fun onAction(action: EnqueteAction)
    }
    fun onOptionChecked(checked: Boolean) {
        // onOptionChecked and onOptionToggled build the same CheckOptionAction from the current
        // question id and option index.
        listener.onAction(CheckOptionAction(questionId, optionIndex, checked))
    }
    fun onNextQuestion() {
        listener.onAction(NextQuestionAction(questionId))
    }
    fun onImageSelectionStart() {
        listener.onAction(ImageSelectionStartAction(questionId))
    }
    fun onOptionToggled(checked: Boolean) {
        listener.onAction(CheckOptionAction(questionId, optionIndex, checked))
    }
    fun onSubmitAnswer() {
        // This is the only action built without the current question id.
        listener.onAction(SubmitAnswerAction())
    }
    fun onFreeAnswerClick(text: String) {
        listener.onAction(FreeAnswerClickAction(questionId, text))
    }
    fun onMovieClick() {
        listener.onAction(ClickMovieAction(questionId, movieUrl))
    }
    /**
     * Each callback reads these fields when it runs, so a later setter call changes every action
     * sent after it.
     */
    private var questionId: Int = 0
    private var optionIndex: Int = 0
    private var movieUrl : String = ""
    fun setQuestionId(value: Int) { questionId = value }
    fun setOptionIndex(value: Int) { optionIndex = value }
    fun setMovieUrl(value: String) { movieUrl = value }
}
