/*
 * Drives EnquetePresenter with two single-answer questions through its handleAction entry point
 * and checks the list items it exposes after each action. A recording view captures onNextQuestion
 * calls. The list's last item carries the Next or Submit state, so each step reads
 * presenter.listItems.last() to see where the survey stands.
 */
package app.enquete

import jp.cyrinix.code.model.Enquete.Question.QuestionType
import jp.cyrinix.code.model.enquete.Enquete
import jp.cyrinix.code.model.enquete.OrderedRawQuestion
import jp.cyrinix.code.model.enquete.Question
import jp.cyrinix.code.model.enquete.action.CheckOptionAction
import jp.cyrinix.code.model.enquete.action.EnqueteAction
import jp.cyrinix.code.model.enquete.action.NextQuestionAction
import jp.cyrinix.code.model.enquete.listitem.EnqueteListItem
import jp.cyrinix.code.model.enquete.listitem.NextQuestionListItem
import jp.cyrinix.code.model.enquete.listitem.SingleAnswerListItem
import jp.cyrinix.code.model.enquete.listitem.SubmitAnswerListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import jp.cyrinix.code.model.Enquete as RawEnquete

/** The survey list: a single answer clears its siblings, Next opens the next question, all answered gives Submit. */
class EnqueteListPresenterTest {
    /**
     * Builds a single-answer question wrapped with its order and no required dependencies. Each
     * option id o becomes an option labelled "option o", so question(0, 1, 11, 12) gives question
     * 1 at order 0 with options 11 and 12.
     */
    private fun question(order: Int, id: Int, vararg optionIds: Int) = Question(OrderedRawQuestion(order, RawEnquete.Question().apply {
        this.id = id
        qtype = QuestionType.SINGLE_ANSWER
        question = "Q$id"
        required_dependencies = listOf()
        options = optionIds.map { o -> RawEnquete.Option().apply { this.id = o; option = "option $o" } }
    }))

    @Test
    fun singleAnswersThenNextThenSubmit() {
        // Only onNextQuestion records anything and the other callbacks do nothing, so the test
        // reads state from presenter.listItems rather than from item-change notifications.
        val view = object : EnquetePresenter.EnqueteView {
            val opened = mutableListOf<String>()
            override fun onNextQuestion() { opened += "next" }
            override fun showReceiptUrls(receipts: ArrayList<String>) {}
            override fun showImageUrl(imageUrl: String) {}
            override fun showImageSelection(id: Int) {}
            override fun onItemsChanged(newItems: List<EnqueteListItem>) {}
            override fun onItemChanged(position: Int, newItem: EnqueteListItem) {}
        }
        val presenter = EnquetePresenter(view)
        // A method reference, so the steps below read as actions sent to the presenter.
        val send: (EnqueteAction) -> Unit = presenter::handleAction
        // Survey 7 has question 1 (options 11 and 12) and question 2 (option 21). Before any
        // answer, the trailing Next item refers to question 1 with its flag false.
        presenter.loadEnquete(Enquete(7, "maker", "tea", "", "", listOf(question(0, 1, 11, 12), question(1, 2, 21)), listOf()))
        assertEquals(NextQuestionListItem(1, false), presenter.listItems.last())

        // Ticking 12 after 11 on the same single-answer question must clear 11, which gives the
        // pairs (11, false) and (12, true).
        send(CheckOptionAction(1, 11, true))
        send(CheckOptionAction(1, 12, true))
        val checked = presenter.listItems.filterIsInstance<SingleAnswerListItem>().map { it.optionId to it.checked }
        assertEquals(listOf(11 to false, 12 to true), checked)
        // Once question 1 has an answer, the Next item's flag turns true.
        assertEquals(NextQuestionListItem(1, true), presenter.listItems.last())

        // Next on question 1 calls the view's onNextQuestion once and moves the trailing item to
        // question 2, with its flag false again.
        send(NextQuestionAction(1))
        assertEquals(listOf("next"), view.opened)
        assertEquals(NextQuestionListItem(2, false), presenter.listItems.last())
        // Answering the last question replaces the Next item with a Submit item.
        send(CheckOptionAction(2, 21, true))
        assertTrue(presenter.listItems.last() is SubmitAnswerListItem)
    }
}
