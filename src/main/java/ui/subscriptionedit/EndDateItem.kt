/*
 * Renders the subscription editor's end-date row and dispatches SetEndDate with each YMD the
 * picker reports, reading endDate from the state given at construction.
 */
package ui.subscriptionedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState
import jp.cyrinix.code.model.YMD

class EndDateItem(
    private val enabled: Boolean,
    private val state: SubscriptionEditState,
    private val onAction: (SubscriptionEditAction) -> Unit,
) {
    private fun onEndDateSelected(onAction: (SubscriptionEditAction) -> Unit, it: YMD): Unit =
        onAction(SubscriptionEditAction.SetEndDate(it))

    @Composable
    fun LazyItemScope.ItemContent() = with(state.subscription) {
        EndDate(
            isEnabled = enabled && state.canEditEndDate(),
            endDate = endDate
        ) {
            // The trailing lambda passes the picked YMD on unchanged; isEnabled above combines the
            // caller's flag with canEditEndDate(), so either being false disables the row.
            onEndDateSelected(onAction, it)
        }
    }

    fun composable(): @Composable LazyItemScope.() -> Unit = @Composable {
        ItemContent()
    }
}
