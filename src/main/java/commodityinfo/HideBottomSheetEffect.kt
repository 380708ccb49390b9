/*
 * Suspends until the given modal bottom sheet has finished hiding.
 */
package commodityinfo

import androidx.compose.material.ModalBottomSheetState

internal suspend fun HideBottomSheetEffect(
    state: ModalBottomSheetState
) {
    state.hide()
}
