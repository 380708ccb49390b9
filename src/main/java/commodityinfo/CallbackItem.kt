/*
 * Renders a CallbackButton as a list row, and each press calls the stored onClick.
 */
package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CallbackItem(
    private val onClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.renderContent() = CallbackButton { onClick() }
}
