/*
 * Renders a receipt analysis result with Jetpack Compose: an illustration picked from how many
 * fields were detected, then one row per field. LanleBexV3ReceiptAnalyzeResult derives the
 * illustration and surrounding texts from its nullable inputs and hands each field to
 * SpecificReceiptInfoRow. SpecificReceiptInfoRow shows a found or missing icon, a label, the value
 * or a placeholder, and an optional grey sub-line. Throughout, a null field means it was not
 * detected, and the isReceiptEmpty flag switches between empty-receipt messages and the closing
 * note.
 */
package app.lanlebex

import analytics.YenFormatter
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resource.DrawableIds
import app.resource.StringIds
import app.theme.compose.ColorTokens

/**
 * The three field rows are drawn whether or not isReceiptEmpty is set; the flag only chooses the
 * illustration and the texts around the rows.
 */
@Composable
fun LanleBexV3ReceiptAnalyzeResult(receiptName: String?, receiptAddress: String?, receiptPhone: String?, totalYen: Int?, isReceiptEmpty: Boolean) {
    // number of detected fields among name, phone and total
    val receivedCorpusCount = listOf(receiptName, receiptPhone, totalYen).count { it != null }
    // isReceiptEmpty is checked first, so it wins over any count; the address is not counted, so
    // name and total set with phone null gives 2 and the two-fields illustration, while all three
    // null falls to the else branch.
    val fullResource = when {
        isReceiptEmpty -> DrawableIds.emptyReceiptIllustration // illust of empty receipt
        receivedCorpusCount == 1 -> DrawableIds.oneFieldFoundIllustration
        receivedCorpusCount == 2 -> DrawableIds.twoFieldsFoundIllustration
        receivedCorpusCount == 3 -> DrawableIds.allFieldsFoundIllustration
        else -> DrawableIds.noFieldFoundIllustration
    }
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(fullResource),
            contentDescription = null,
            modifier = Modifier.padding(vertical = 8.dp).height(100.dp),
        )
        Column(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (isReceiptEmpty) {
                Text(
                    text = stringResource(StringIds.emptyReceiptTitle),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = ColorTokens.ink,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(StringIds.emptyReceiptMessage),
                    modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                    fontSize = 14.sp,
                    color = ColorTokens.ink,
                    textAlign = TextAlign.Center,
                )
            }

            // IntrinsicSize.Max gives this column a definite height, which lets weight(1f) split
            // the space left after the unweighted total row evenly, so the name and phone rows get
            // the same height.
            Column(
                modifier = Modifier.width(266.dp).height(IntrinsicSize.Max),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // A missing address becomes an empty sub-line rather than null, so the name row
                // always keeps its third Text.
                specificReceiptInfoRowName@ run {
                    SpecificReceiptInfoRow(
                        modifier = Modifier.weight(1f),
                        label = StringIds.nameLabel,
                        value = receiptName,
                        subText = receiptAddress ?: "",
                    )
                }
                // An empty subText, not null, gives this row a blank third line too, so it matches
                // the name row's layout.
                SpecificReceiptInfoRow(
                    modifier = Modifier.weight(1f),
                    label = StringIds.phoneLabel,
                    value = receiptPhone,
                    subText = "",
                )
                // formatYen runs only for a non-null total; a null stays null, so the row shows
                // the placeholder and the missing icon.
                SpecificReceiptInfoRow(
                    modifier = Modifier,
                    label = StringIds.totalLabel,
                    value = totalYen?.let { YenFormatter.formatYen(it) },
                    subText = null,
                )
            }
            // The note appears only for non-empty receipts, the opposite case from the title and
            // message shown above the rows.
            if (!isReceiptEmpty) {
                Text(
                    text = stringResource(StringIds.analyzeNote),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    fontSize = 12.sp,
                    color = ColorTokens.ink,
                )
            }
        }
    }
}

@Composable
fun SpecificReceiptInfoRow(modifier: Modifier = Modifier, @StringRes label: Int, value: String?, subText: String?) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(if (value != null) DrawableIds.fieldFoundIcon else DrawableIds.fieldMissingIcon),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(label),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = ColorTokens.ink,
            )
            // a placeholder is shown when the value was not detected
            Text(
                text = value ?: stringResource(StringIds.notDetected),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = ColorTokens.ink,
            )
            // Null skips this line entirely, while an empty string still adds a Text; when present
            // it is clipped to one line with an ellipsis.
            if (subText != null) {
                Text(
                    text = subText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = ColorTokens.gray600,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
