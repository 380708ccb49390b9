package jp.cyrinix.code.view.meldato

import androidx.compose.material.ModalBottomSheetState

/**
 * Must be called from a coroutine; returns only once state.show() returns.
 */
private suspend fun BottomSheetExpandEffect(
    state: ModalBottomSheetState,
) {
    state.show()
}
