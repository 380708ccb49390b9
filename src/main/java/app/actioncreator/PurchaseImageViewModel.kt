/*
 * Fetches the current token from the TokenProvider on each call and dispatches it inside a
 * PurchaseCaptureTakePictureAction.
 */
package app.actioncreator

import app.action.PurchaseCaptureTakePictureAction
import analytics.ActionDispatcher
import androidx.lifecycle.ViewModel
import app.repository.TokenProvider

class PurchaseImageViewModel(
    private val dispatcher: ActionDispatcher,
    private val purchaseImageRepository: TokenProvider,
) : ViewModel() {

    fun dispatchPurchaseImage() {
        val token = purchaseImageRepository.getToken()
        dispatcher.dispatch(PurchaseCaptureTakePictureAction(token))
    }
}
