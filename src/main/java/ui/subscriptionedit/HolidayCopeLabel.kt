/*
 * Maps each HolidayCope value to its localized text from string resources. The when is an
 * exhaustive expression, so a new HolidayCope constant will not compile until it gets a branch
 * here.
 */
package ui.subscriptionedit

import jp.cyrinix.code.R.string as StringIds
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.cyrinix.code.model.subscription.Subscription

internal object HolidayCopeLabel {
    @Composable
    fun label(item: Subscription.HolidayCope): String {
        return when (item) {
            Subscription.HolidayCope.NOT_SPECIFIED -> stringResource(StringIds.holidayNotSpecified)
            Subscription.HolidayCope.SKIP -> stringResource(StringIds.holidaySkip)
            Subscription.HolidayCope.BACKWARD -> stringResource(StringIds.holidayBackward)
            Subscription.HolidayCope.FORWARD -> stringResource(StringIds.holidayForward)
        }
    }
}
