/*
 * Shared camera state whose only addition is setting loading to true on OpenCameraAction.
 */
package app.belmenex

import app.action2.OpenCameraAction
import ui.viewmodel2.ActionReceiver

class BelmeNexCameraViewModel(actionReceiver: ActionReceiver) : BelmeNexBaseViewModel(actionReceiver) {
    override fun onEvent(action: OpenCameraAction) {
        loading.value = true
    }
}
