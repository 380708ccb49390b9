/*
 * Adds a blank row of fixed height to the editor's lazy list, choosing that height from the state
 * given at construction.
 */
package ui.subscriptionedit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState

class SpacerItem(
    private val state: SubscriptionEditState,
    private val height: Dp,
) {

    @Composable
    fun LazyItemScope.ItemContent() {
        // With hasCustomBottomSpace() true and height 24.dp the spacer is 24.dp; otherwise the
        // height argument is ignored and the spacer is 48.dp.
        val modifier = if (state.hasCustomBottomSpace()) Modifier.height(height) else Modifier.height(48.dp)
        Spacer(modifier)
    }

    fun composable(): @Composable LazyItemScope.() -> Unit = @Composable {
        ItemContent()
    }
}
