/*
 * Draws one row of the subscription list in Compose: a leading category icon, a middle column of
 * three single-line texts, and the price on the right, with a divider underneath.
 * SubscriptionListItem lays out the row and takes its texts from getCategoryName, makeFirstText
 * and makeSecondText, which read the same SubscriptionListStateItem or its Subscription. The
 * helpers that call stringResource are composable, so they can only run during composition.
 * getCategoryName is a plain function and can be called anywhere. The spending icon uses the
 * item's own spendingCategory, while the income icon and the labels check the subscription's
 * categories.
 */
package app.subscriptionlist.listitem

import analytics.YenFormatter
import app.resources.ColorIds
import app.resources.DayNames
import app.resources.IconIds
import app.resources.StringIds
import app.ui.compose.CodeCategoryIcon
import app.ui.compose.safeClickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.cyrinix.code.model.subscription.Subscription
import kotlin.math.abs
import subscriptionlist.SubscriptionListStateItem

/**
 * The whole row is one click target through safeClickable, and onClick does nothing by default.
 */
@Composable
public fun SubscriptionListItem(
    item: SubscriptionListStateItem,
    showDivider: Boolean,
    onClick: (() -> Unit) = {},
) {
    Column(
        modifier = Modifier
            .background(
                color = colorResource(id = ColorIds.listItemBackground)
            )
    ) {
        Row(
            modifier = Modifier.safeClickable(
                onClick = onClick
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            // The spending icon is drawn only when the item's spendingCategory has both a color
            // and an icon URL. If either is missing, no icon is drawn and the text column moves
            // left by the icon's width.
            if (item.spendingCategory !== null) {
                val color = item.spendingCategory.color
                val iconImageUrl = item.spendingCategory.iconImageUrl
                if (color !== null && iconImageUrl !== null) {
                    CodeCategoryIcon(
                        backgroundColor = color,
                        iconUrl = iconImageUrl,
                        contentDescription = item.spendingCategory.name
                    )
                }
            }
            // The income icon uses a fixed color resource and icon resource instead of data from
            // the category. If both categories are set, the two icons are drawn side by side.
            if (item.subscription.incomeCategory !== null) {
                CodeCategoryIcon(
                    backgroundColor = colorResource(id = ColorIds.incomeCategoryIconBackground),
                    iconRes = IconIds.incomeCategory,
                    contentDescription = item.subscription.incomeCategory.name,
                )
            }
            Spacer(modifier = Modifier.width(24.dp))
            // weight(1f) gives the text column all the width left after the icons and the price,
            // so long texts are cut with an ellipsis instead of pushing the price off the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = getCategoryName(item.subscription),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = TextStyle(
                        color = colorResource(id = ColorIds.textPrimary),
                        fontSize = 14.sp,
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                SubscriptionListItemLine(
                    text = makeFirstText(item),
                )
                Spacer(modifier = Modifier.height(8.dp))
                SubscriptionListItemLine(
                    text = makeSecondText(item.subscription),
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            Spacer(modifier = Modifier.width(16.dp))
            // abs drops the sign, so a price of -1200 and a price of 1200 show the same amount.
            Text(
                text = YenFormatter.formatYen(abs(item.subscription.price)),
                style = TextStyle(
                    color = colorResource(id = ColorIds.textPrimary),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        // Both branches draw a divider. true makes it span the full width, and false indents it
        // 16dp to line up with the row's leading spacer.
        if (showDivider) {
            Divider(
                color = colorResource(id = ColorIds.divider)
            )
        } else {
            Divider(
                modifier = Modifier.padding(start = 16.dp),
                color = colorResource(id = ColorIds.divider)
            )
        }
    }
}

@Composable
public fun SubscriptionListItemLine(text: String) {
    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = TextStyle(
            color = colorResource(id = ColorIds.textPrimary),
            fontSize = 12.sp,
        )
    )
}

@Composable
public fun makeFirstText(item: SubscriptionListStateItem): String {
    // For a spending-only monthly subscription with dayOfMonth 25 and no level-3 category, the
    // result is the spending label, a space, the monthly text, then 25 and the day-of-month
    // suffix. If both categories are set, both labels are appended.
    val buf = StringBuilder()
    if (item.subscription.incomeCategory !== null) {
        buf.append(stringResource(id = StringIds.incomeLabel))
    }
    if (item.subscription.spendingCategory !== null) {
        buf.append(stringResource(id = StringIds.spendingLabel))
    }
    buf.append(' ')
    // A category name is added only when the subscription's spending category is at level 3 and
    // the item has a spendingCategory. The name is taken from the item, not from the subscription.
    if (item.subscription.spendingCategory !== null) {
        if (item.subscription.spendingCategory.level == 3) {
            if (item.spendingCategory !== null) {
                buf.append(item.spendingCategory.name)
                buf.append(' ')
            }
        }
    }
    // The when covers all three Interval values as an expression, so a new Interval value would
    // stop this from compiling until it is mapped here.
    val intervalId = when (item.subscription.interval) {
        Subscription.Interval.DAILY -> StringIds.intervalDaily
        Subscription.Interval.WEEKLY -> StringIds.intervalWeekly
        Subscription.Interval.MONTHLY -> StringIds.intervalMonthly
    }
    buf.append(stringResource(id = intervalId))
    if (item.subscription.interval == Subscription.Interval.WEEKLY) {
        if (item.subscription.dayOfWeek !== null) {
            // dayOfWeek is used directly as an index into the day-name array, so a value outside
            // the array's bounds throws.
            val dayText = stringArrayResource(id = DayNames.daysOfWeek)[item.subscription.dayOfWeek]
            buf.append(dayText)
            buf.append(stringResource(id = StringIds.dayOfWeekSuffix))
        }
    } else if (item.subscription.interval == Subscription.Interval.MONTHLY) {
        if (item.subscription.dayOfMonth !== null) {
            buf.append(item.subscription.dayOfMonth)
            buf.append(stringResource(id = StringIds.dayOfMonthSuffix))
        }
    }
    return buf.toString()
}

@Composable
public fun makeSecondText(subscription: Subscription): String {
    // The resource string gets six format arguments in this order: start year, month and day, then
    // end year, month and day.
    return stringResource(
        id = StringIds.subscriptionPeriod,
        subscription.startDate.year,
        subscription.startDate.month,
        subscription.startDate.day,
        subscription.endDate.year,
        subscription.endDate.month,
        subscription.endDate.day,
    )
}

public fun getCategoryName(subscription: Subscription): String {
    // If an income category is present but its name is null, the code falls through to the
    // spending category. With neither category, it returns an empty string and the title line is
    // blank.
    if (subscription.incomeCategory !== null) {
        val incomeCategoryName = subscription.incomeCategory.name
        if (incomeCategoryName !== null) {
            return incomeCategoryName
        }
    }
    if (subscription.spendingCategory !== null) {
        return subscription.spendingCategory.name
    }
    return ""
}
