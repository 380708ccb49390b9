package ui.subscriptionedit

import androidx.compose.runtime.MutableState

/** Opens or closes a dropdown menu by setting its expanded state. */
internal fun setMenuExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}
