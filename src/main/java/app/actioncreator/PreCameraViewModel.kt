/*
 * Turns screen events before the camera opens into dispatched actions: a countdown, cancel and
 * dismiss, an optional data clear before the capture action, and toggles that flip stored camera
 * control versions. Countdown steps go through a Handler, or run at once on the calling thread
 * when isImmediate is true. Each scheduled runnable is kept in pendingRunnables so
 * cancelPendingCallbacks can withdraw it, and startCountdown calls that first so a restart drops
 * steps still waiting.
 */
package app.actioncreator

import app.action2.CameraBelmeNexCaptureAction
import app.action2.CameraActionBeta
import app.action2.CameraActionTheta
import app.action2.CameraActionIota
import app.action2.CameraControlVersionAction
import app.action2.CameraActionGamma
import app.action2.CameraRestartCountDownAction
import analytics.ActionDispatcher
import analytics.Analytics
import android.os.Handler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.cyrinix.code.model.YMD
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.preference.PreferenceStore
import app.repository.PurchaseItemRepository
import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository
import app.repository.TokenProvider

class PreCameraViewModel(
    private val dispatcher: ActionDispatcher,
    private val preferences: PreferenceStore,
    private val receiptInfoRepository: ReceiptRepository,
    private val purchaseItemRepository: PurchaseItemRepository,
    private val receiptImageRepository: ReceiptImageRepository,
    private val purchaseImageRepository: TokenProvider,
    private val analytics: Analytics,
    private val isImmediate: Boolean,
) : ViewModel() {
    /**
     * Null when isImmediate, so nothing is ever posted; otherwise the no-argument Handler binds to
     * the Looper of the thread that builds this ViewModel.
     */
    private var handler: Handler? = if (isImmediate) null else Handler()
    /**
     * Holds every runnable scheduled since the last cancelPendingCallbacks, including ones that
     * already ran; only that method empties it.
     */
    private val pendingRunnables = mutableSetOf<Runnable>()

    /**
     * Removing a runnable that already ran has no effect, and with a null handler the loop only
     * leads to clearing the set.
     */
    fun cancelPendingCallbacks() {
        for (runnable in pendingRunnables) {
            handler?.removeCallbacks(runnable)
        }
        pendingRunnables.clear()
    }

    // Dispatches 3, 2, 1, 0 one second apart
    fun startCountdown() {
        cancelPendingCallbacks()

        // The delay is (3 - i) seconds: 3 at 0 ms, 2 at 1000, 1 at 2000 and 0 at 3000.
        for (i in 3 downTo 0) {
            scheduleDelayed(i, ((3 - i) * 1000L))
        }
    }

    fun dispatchCancel() {
        dispatcher.dispatch(CameraActionBeta.INSTANCE)
    }

    fun dispatchDismiss() {
        dispatcher.dispatch(CameraActionGamma.INSTANCE)
    }

    fun belmeNexCaptureActivity(
        isRequiredClearData: Boolean,
        isRetry: Boolean,
        userRequestReceiptDate: YMD?,
        hasUserRetryChoice: Boolean,
    ): Job {
        // Runs in viewModelScope, so the work is cancelled along with the ViewModel; the returned
        // Job lets the caller wait on it or cancel it.
        return viewModelScope.launch {
            // Iota is dispatched before the receipt cache, images, token request and items are
            // handled, and Theta after them.
            if (isRequiredClearData) {
                dispatcher.dispatch(CameraActionIota.INSTANCE)
                receiptInfoRepository.clearReceiptCache()
                receiptImageRepository.clearReceiptImages()
                purchaseImageRepository.requestToken()
                purchaseItemRepository.clearItems()
                dispatcher.dispatch(CameraActionTheta.INSTANCE)
            }

            // shouldUseCameraX is true only when getStillCameraControlVersion returns 2.
            dispatcher.dispatch(
                CameraBelmeNexCaptureAction(
                    shouldUseCameraX = preferences.getStillCameraControlVersion() == 2,
                    isRetryFromConfirmation = isRetry,
                    initialDay = userRequestReceiptDate,
                    showDescriptionAnimation = hasUserRetryChoice,
                )
            )
        }
    }

    /**
     * With isImmediate the delay is ignored and the dispatch happens before this returns; the
     * runnable is added to pendingRunnables in both modes.
     */
    fun scheduleDelayed(count: Int, delayMs: Long) {
        val runnable = Runnable {
            dispatcher.dispatch(CameraRestartCountDownAction(count))
        }
        if (isImmediate) {
            runnable.run()
        } else {
            handler?.postDelayed(runnable, delayMs)
        }
        pendingRunnables.add(runnable)
    }

    fun cancelAll() {
        cancelPendingCallbacks()
    }

    /**
     * A reading of 2 becomes 1, and any other reading becomes 2. Both toggles dispatch the same
     * CameraControlVersionAction type, carrying only the new number.
     */
    fun toggleScanner() {
        if (preferences.getBarcodeCameraControlVersion() == 2) {
            preferences.setBarcodeCameraControlVersion(1)
            dispatcher.dispatch(CameraControlVersionAction(1))
            analytics.track("switchScannerFromPurchase", 1)
        } else {
            preferences.setBarcodeCameraControlVersion(2)
            dispatcher.dispatch(CameraControlVersionAction(2))
            analytics.track("switchScannerFromPurchase", 2)
        }
    }

    fun toggleStill() {
        if (preferences.getStillCameraControlVersion() == 2) {
            preferences.setStillCameraControlVersion(1)
            dispatcher.dispatch(CameraControlVersionAction(1))
            analytics.track("switchStillFromPurchase", 1)
        } else {
            preferences.setStillCameraControlVersion(2)
            dispatcher.dispatch(CameraControlVersionAction(2))
            analytics.track("switchStillFromPurchase", 2)
        }
    }
}
