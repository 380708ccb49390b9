/*
 * Shows a column of labelled rows, each with a label beside one or more value lines, and switches
 * all rows together to a stacked layout once any row's text no longer fits on one line.
 * ExchangeRateSection holds one expanded flag and passes it to every ExchangeRateItem, along with
 * a callback that sets it. ExchangeRateItem places the label and values side by side while
 * collapsed and reports cut-off text through onTextLayout. ExchangeRateSummaryItem draws the value
 * lines. The flag only goes from false to true, so after the first overflow every row stays
 * stacked while the section remains composed.
 */
package app.pointexchange2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import res.StringIds

/**
 * When collapsed, the label (weight 1) and values (weight 2) split the row's width after padding.
 * On a 300dp row the label gets 100dp and the values 200dp. When expanded, the label takes the
 * full width and the values move to a second line.
 */
@Composable
fun ExchangeRateItem(
    text: String,
    exchangeRateSummary: List<String>,
    isExpanded: Boolean,
    showDivider: Boolean = true,
    dividerPadding: PaddingValues = PaddingValues(start = 16.dp),
    onOverflow: () -> Unit
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .height(IntrinsicSize.Min)
        ) {
            // With maxLines 1 and Ellipsis, hasVisualOverflow becomes true once the label is
            // truncated, and that calls onOverflow. When expanded, the overflow is Visible and a
            // repeat call only sets the flag to true again.
            Text(
                text = text,
                modifier = Modifier
                    .wrapContentWidth()
                    .then(if (isExpanded) Modifier.fillMaxWidth() else Modifier.weight(1f))
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 0.dp,
                        bottom = if (isExpanded) 4.dp else 16.dp
                    ),
                color = ColorTokens.ink,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = if (isExpanded) TextOverflow.Visible else TextOverflow.Ellipsis,
                onTextLayout = { textLayoutResult ->
                    if (textLayoutResult.hasVisualOverflow) onOverflow()
                }
            )
            if (!isExpanded) {
                ExchangeRateSummaryItem(
                    Modifier
                        .weight(2f)
                        .wrapContentWidth()
                        .padding(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                    exchangeRateSummary,
                    onOverflow
                )
            }
        }
        // The expanded values are indented 32dp under the label and get a null callback, so
        // ExchangeRateSummaryItem draws them without a line limit and they can wrap.
        if (isExpanded) {
            ExchangeRateSummaryItem(
                Modifier
                    .fillMaxWidth()
                    .wrapContentWidth()
                    .padding(start = 32.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                exchangeRateSummary,
                null,
            )
        }
        // dividerPadding defaults to a 16dp start inset, so by default the line begins at the
        // text's left edge.
        if (showDivider) {
            Divider(
                modifier = Modifier.padding(dividerPadding),
                color = ColorTokens.gray200
            )
        }
    }
}

@Composable
fun ExchangeRateSummaryItem(modifier: Modifier, exchangeRateSummaries: List<String>, onOverflow: (() -> Unit)?,) {
    Column(modifier) {
        exchangeRateSummaries.forEach {
            // A null callback means plain text that can wrap. A non-null callback means one
            // ellipsized line whose truncation is reported, so a long value also triggers the
            // stacked layout.
            if (onOverflow == null) {
                Text(
                    text = it,
                    modifier = Modifier.wrapContentSize(),
                    color = ColorTokens.ink,
                    fontSize = 14.sp
                )
            } else {
                Text(
                    text = it,
                    modifier = Modifier.wrapContentSize(),
                    color = ColorTokens.ink,
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    onTextLayout = { textLayoutResult ->
                        if (textLayoutResult.hasVisualOverflow) onOverflow()
                    }
                )
            }
        }
    }
}

@Composable
fun ExchangeRateSection(
    tamaru: String,
    destination: String,
    fee: String,
    depositFeeSummary: String?,
    minimumAmount: String,
    maximumWaitingTime: String,
    endSection: (@Composable ColumnScope.() -> Unit)? = null
) {
    // remember keeps the flag across recompositions, but it starts over at false if the section
    // leaves composition. Nothing here resets it.
    var isExpanded by remember { mutableStateOf(false) }

    // Writing the delegated state makes Compose recompose every row that reads isExpanded, so all
    // rows change layout together.
    fun onOverflow() {
        isExpanded = true
    }

    Column {
        SubTitleItem(
            modifier = Modifier.padding(start = 16.dp),
            stringResource(StringIds.exchangeRateLabel)
        )
        ExchangeRateItem(
            stringResource(StringIds.exchangeRateLabel),
            listOf(tamaru, destination),
            isExpanded
        ) {
            onOverflow()
        }
        ExchangeRateItem(
            stringResource(StringIds.feeLabel),
            listOf(fee),
            isExpanded
        ) {
            onOverflow()
        }
        // A null depositFeeSummary leaves out the whole row, and the remaining rows keep their
        // order.
        if (depositFeeSummary != null) {
            ExchangeRateItem(
                stringResource(StringIds.depositFeeLabel),
                listOf(depositFeeSummary),
                isExpanded
            ) {
                onOverflow()
            }
        }
        ExchangeRateItem(
            stringResource(StringIds.minimumAmountLabel),
            listOf(minimumAmount),
            isExpanded
        ) {
            onOverflow()
        }
        // The last row draws a divider only when endSection content follows it, so nothing trails
        // an empty section.
        ExchangeRateItem(
            stringResource(StringIds.maximumWaitingTimeLabel),
            listOf(maximumWaitingTime),
            isExpanded,
            showDivider = endSection != null,
        ) {
            onOverflow()
        }
        // endSection runs in this Column's scope, so its content stacks below the last row.
        endSection?.invoke(this)
    }
}
