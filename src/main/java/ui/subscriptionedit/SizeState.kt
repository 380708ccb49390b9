package ui.subscriptionedit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/** The top bar's measured size, which the body reads to keep a focused row above the calculator. */
internal fun writeSizeState(sizeState: MutableState<IntSize>, size: IntSize) {
    sizeState.value = size
}

internal fun readSize(sizeState: MutableState<IntSize>): IntSize = sizeState.value
