/*
 * Gives the localized text for a subscription interval, with DAILY, WEEKLY and MONTHLY each mapped
 * to their own string resource. Being @Composable, it can only run inside composition, where
 * stringResource is allowed.
 */
package ui.subscriptionedit

import jp.cyrinix.code.R.string as StringIds
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.cyrinix.code.model.subscription.Subscription

internal object IntervalLabel {
    @Composable
    fun label(item: Subscription.Interval): String {
        return when (item) {
            Subscription.Interval.DAILY -> stringResource(StringIds.intervalDaily)
            Subscription.Interval.WEEKLY -> stringResource(StringIds.intervalWeekly)
            Subscription.Interval.MONTHLY -> stringResource(StringIds.intervalMonthly)
        }
    }
}
