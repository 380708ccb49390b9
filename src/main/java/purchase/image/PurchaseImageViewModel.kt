/*
 * Holds a purchase image screen's state (an image URL and a progress flag) as LiveData and sends
 * one-shot events to observers. Update and delete calls run in viewModelScope and hand the work to
 * the use cases, while observePurchase fills imageUrl from the repository stream; progress stays
 * true until an image arrives.
 */
package purchase.image

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import app.data.local.ReceiptException
import jp.cyrinix.code.model.purchase.Purchase
import kotlinx.coroutines.launch
import app.mvi.EffectSource
import app.repository.PurchaseRepository
import app.purchase.image.PurchaseImageDeleteUseCase
import app.purchase.image.PurchaseImageUpdateUseCase

class PurchaseImageViewModel(
    private val purchaseV2Repository: PurchaseRepository,
    private val purchaseImageUpdateUseCase: PurchaseImageUpdateUseCase,
    private val purchaseImageDeleteUseCase: PurchaseImageDeleteUseCase
) : ViewModel(),
    EffectSource<PurchaseImageState, PurchaseImageEvent> {

    private val state = MutableLiveData(PurchaseImageState())
    override fun getState(): LiveData<PurchaseImageState> = state

    private val events = OneShotLiveData<PurchaseImageEvent>()
    override fun getEffects(): EventSource<PurchaseImageEvent> = events

    fun updateImage(uri: Uri) = viewModelScope.launch {

        // Copies the current state so the shown imageUrl stays while the upload runs.
        state.value = state.value?.copy(progress = true)

        try {
            purchaseImageUpdateUseCase.updateFromUri(uri)
        } catch (e: ReceiptException) {
            // Only a receipt failure is reported as an event
            events.publish(PurchaseImageEvent.Updated)
        } finally {
            // Runs on success, on any exception and on cancellation, so the progress flag is
            // cleared in every outcome.
            state.value = state.value?.copy(progress = false)
        }
    }

    fun updateImageFile(imageFilePath: String) = viewModelScope.launch {
        // Replaces the whole state, so imageUrl falls back to its default until observePurchase
        // emits again.
        state.value = PurchaseImageState(progress = true)
        purchaseImageUpdateUseCase.updateFromFileName(imageFilePath)
        state.value = PurchaseImageState(progress = false)
    }

    fun deletePurchaseImage() = viewModelScope.launch {

        state.value = PurchaseImageState(progress = true)

        purchaseImageDeleteUseCase.delete()
        // Published only after delete() returns; if it throws, no event is sent.
        events.publish(PurchaseImageEvent.Deleted)
    }

    fun observePurchase() = viewModelScope.launch {
        // Collects until viewModelScope is cancelled; emissions whose purchaseImage is null are
        // skipped, keeping the previous state.
        purchaseV2Repository.observePurchase()
            .collect { purchase: Purchase ->
                purchase.purchaseImage?.let {
                    state.value = PurchaseImageState(imageUrl = it, progress = false)
                }
            }
    }
}
