/*
 * Sits between an EnqueteView and an EnqueteListPresenter that holds the questionnaire's list
 * items and its Enquete. The view is handed to that inner presenter as its listener. Loading,
 * action handling and the two getters all delegate to the inner presenter.
 */
package app.enquete

import jp.cyrinix.code.model.enquete.Enquete
import jp.cyrinix.code.model.enquete.action.EnqueteAction
import jp.cyrinix.code.model.enquete.action.ImageSelectionStartAction
import jp.cyrinix.code.model.enquete.action.NextQuestionAction
import jp.cyrinix.code.model.enquete.listitem.EnqueteListItem

class EnquetePresenter(
    private val controller: EnqueteView
) {
    private val state: EnqueteListPresenter

    init {
        state = EnqueteListPresenter(controller)
    }

    val listItems : List<EnqueteListItem>
        get() = state.getItems()

    val enquete: Enquete
        get() = state.getEnquete()

    interface EnqueteView : EnqueteListPresenter.EnqueteListener {
        fun onNextQuestion()
        fun showReceiptUrls(receipts: ArrayList<String>)
        fun showImageUrl(imageUrl: String)
        fun showImageSelection(id: Int)
    }

    fun handleAction(action: EnqueteAction) {
        // The action goes to the inner presenter first, so the view reacts to a next-question or
        // image-selection action only after that state has changed. Other action types cause no
        // further call here.
        state.onAction(action)
        if (action is NextQuestionAction) {
            controller.onNextQuestion()
        } else if (action is ImageSelectionStartAction) {
            controller.showImageSelection(action.id)
        }
    }

    fun showImage() {
        controller.showImageUrl(enquete.imageURL)
    }

    fun showReceipts() {
        // The receipt URLs are copied into a new ArrayList because showReceiptUrls takes that
        // type.
        controller.showReceiptUrls(ArrayList(enquete.receiptURLs))
    }

    fun loadEnquete(enquete: Enquete) {
        state.loadEnquete(enquete)
    }
}
