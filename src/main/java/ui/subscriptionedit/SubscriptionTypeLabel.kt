/*
 * Maps income or expense to its string resource id, then looks it up with a single stringResource
 * call. The when must cover every Type.
 */
package ui.subscriptionedit

import jp.cyrinix.code.R.string as StringIds
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.cyrinix.code.model.subscription.Subscription

internal object SubscriptionTypeLabel {
    @Composable
    fun typeLabel(type: Subscription.Type): String {
        val stringId = when (type) {
            Subscription.Type.INCOME -> StringIds.typeIncome
            Subscription.Type.EXPENSE -> StringIds.typeExpense
        }
        return stringResource(stringId)
    }
}
