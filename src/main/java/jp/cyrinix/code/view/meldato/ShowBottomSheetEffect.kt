/*
 * Opens the given modal bottom sheet, suspending until its animation completes.
 */
package jp.cyrinix.code.view.meldato

import androidx.compose.material.ModalBottomSheetState

suspend fun ShowBottomSheetEffect(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.show()
}
