/*
 * Renders the subscription editor's HolidayCope row: the current value comes from the state passed
 * at construction, and each Subscription.HolidayCope choice is dispatched as SetHolidayCope.
 */
package ui.subscriptionedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState
import jp.cyrinix.code.model.subscription.Subscription

class HolidayCopeItem(
    private val enabled: Boolean,
    private val state: SubscriptionEditState,
    private val onAction: (SubscriptionEditAction) -> Unit,
) {
    /**
     * Takes onAction as a parameter rather than reading the field; ItemContent passes the field,
     * so both routes reach the same handler and the same action type.
     */
    private fun onHolidayCopeSelected(
        onAction: (SubscriptionEditAction) -> Unit,
        it: Subscription.HolidayCope
    ): Unit =
        onAction(SubscriptionEditAction.SetHolidayCope(holidayCope = it))

    @Composable
    fun LazyItemScope.ItemContent() = with(state.subscription) {
        HolidayCope(
            isEnabled = enabled && state.canEditHolidayCope(),
            holidayCope = holidayCope,
            onHolidayCopeSelected = {
                onHolidayCopeSelected(onAction, it)
            }
        )
    }

    fun composable(): @Composable LazyItemScope.() -> Unit = @Composable {
        ItemContent()
    }
}
