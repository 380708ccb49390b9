/*
 * Draws one row of a points history list: a round icon fetched through Coil, a bold title and a
 * subtitle, an optional extra line chosen by the supplement type, an optional status badge, an
 * amount on the right, a chevron when the row is tappable, and a divider below. Each badge helper
 * calls TextBadge with its own fixed text and colour pair. The badge type also sets the amount's
 * colour, so pending, rejudging and rejected entries show their amount in gray instead of ink.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.cyrinix.code.model.pointlog.PointLogBadgeType
import jp.cyrinix.code.model.pointlog.PointLogSupplementContentType
import jp.cyrinix.code.model.pointlog.PointLogValueType
import resources.AppStrings
import resources.DrawableRes2
import java.util.Locale

/**
 * Uses the same blue pair as RejudgingBadge, so the two badges differ only in their text.
 */
@Composable
fun ApprovalPendingBadge() {
    TextBadge(
        text = stringResource(AppStrings.approval_pending),
        backgroundColor = ColorTokens.blueLight,
        textColor = ColorTokens.blue
    )
}

/**
 * Shares the green pair with CheckTeldeDorHistoryBadge.
 */
@Composable
fun CheckAmazonGiftCardNumberBadge() {
    TextBadge(
        text = stringResource(AppStrings.check_amazon_gift_card_number),
        backgroundColor = ColorTokens.greenLight,
        textColor = ColorTokens.green
    )
}

@Composable
fun CheckTeldeDorHistoryBadge() {
    TextBadge(
        text = stringResource(AppStrings.check_dot_money_history),
        backgroundColor = ColorTokens.greenLight,
        textColor = ColorTokens.green
    )
}

/**
 * Passing a null onClick makes the row non-clickable and hides the chevron. startPadding only
 * insets the divider; the icon always starts 16dp from the edge.
 */
@Composable
fun PointLogItem(
    iconUrl: String,
    mainText: String,
    subText: String,
    supplementContentType: PointLogSupplementContentType,
    badgeType: PointLogBadgeType,
    valueType: PointLogValueType,
    point: Int,
    startPadding: Dp = 16.dp,
    onClick: (() -> Unit)?
) {
    // The context is needed by ImageRequest.Builder, and density is the raw scale factor that goes
    // into the image URL.
    val context = LocalContext.current
    val density = LocalDensity.current.density

    // The click handler is on the outer Column, so the whole row, including the divider area, is
    // the tap target.
    val columnModifier = if (onClick != null) {
        Modifier.clickable(onClick = onClick)
    } else {
        Modifier
    }

    val pointColor = when (badgeType) {
        PointLogBadgeType.APPROVAL_PENDING,
        PointLogBadgeType.REJUDGING,
        PointLogBadgeType.REJECTED -> ColorTokens.gray400
        else -> ColorTokens.ink
    }

    Column(
        modifier = columnModifier
            .fillMaxWidth()
            .background(ColorTokens.white)
    ) {
        Row(
            modifier = Modifier.padding(top = 12.dp)
        ) {
            // With density 2.75, the URL becomes iconUrl followed by "?crop=1:1&width=48&dpr=2.8".
            // Locale.US keeps a dot as the decimal separator in every locale. The gray200
            // background fills the circle until the image loads or when loading fails.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    // Square crop sized for the screen density
                    .data("%s?crop=1:1&width=48&dpr=%.1f".format(Locale.US, iconUrl, density))
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(ColorTokens.gray200)
            )

            // weight(1f) gives this column all the width left over, which keeps the amount and
            // chevron pushed to the right end however long the texts are.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 8.dp)
                    .weight(1f)
            ) {
                Text(
                    text = mainText,
                    color = ColorTokens.ink,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = subText,
                    modifier = Modifier.padding(top = 8.dp),
                    color = ColorTokens.ink,
                    fontSize = 12.sp
                )

                // The None case adds nothing, and the other two cases each add one bold line under
                // the subtitle.
                when (supplementContentType) {
                    is PointLogSupplementContentType.RejectReason -> RejectReasonText(
                        reason = supplementContentType.reason,
                        hasOtherReason = supplementContentType.hasOtherReason
                    )
                    PointLogSupplementContentType.None -> Unit
                    is PointLogSupplementContentType.WaonDownloadExpirationDate -> WaonDownloadExpirationDateText(
                        year = supplementContentType.year,
                        month = supplementContentType.month,
                        day = supplementContentType.day
                    )
                }

                // The badge appears below any supplement line, and NONE shows no badge.
                when (badgeType) {
                    PointLogBadgeType.NONE -> Unit
                    PointLogBadgeType.CHECK_AMAZON_GIFT_CARD_NUMBER -> CheckAmazonGiftCardNumberBadge()
                    PointLogBadgeType.CHECK_DOT_MONEY_HISTORY -> CheckTeldeDorHistoryBadge()
                    PointLogBadgeType.REJUDGING -> RejudgingBadge()
                    PointLogBadgeType.APPROVAL_PENDING -> ApprovalPendingBadge()
                    PointLogBadgeType.REJECTED -> RejectedBadge()
                }
            }

            // The same point value is shown either as points or as coins. Both use a 24sp number
            // with showPrefix on, and only the unit or label size differs.
            when (valueType) {
                PointLogValueType.TAMARU_POINT -> {
                    PointText(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        value = point,
                        color = pointColor,
                        valueSize = 24.sp,
                        unitSize = 20.sp,
                        showPrefix = true
                    )
                }
                PointLogValueType.CODE_COIN -> {
                    CoinText(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        coin = point,
                        color = pointColor,
                        coinFontSize = 24.sp,
                        labelFontSize = 16.sp,
                        showPrefix = true
                    )
                }
            }

            // This gap is always present, so the trailing space is 20dp without the chevron and
            // 28dp with it (8 + 8 + 12).
            Spacer(Modifier.width(8.dp))

            if (onClick != null) {
                Image(
                    painter = painterResource(DrawableRes2.clickable_indicator),
                    contentDescription = null,
                    modifier = Modifier
                        .width(8.dp)
                        .align(Alignment.CenterVertically)
                )
            }

            Spacer(Modifier.width(12.dp))
        }

        // The divider is inset by startPadding on both sides, and its 12dp top padding matches the
        // row's 12dp top padding.
        Divider(
            modifier = Modifier
                .padding(horizontal = startPadding)
                .padding(top = 12.dp),
            color = ColorTokens.gray200,
            thickness = 1.dp
        )
    }
}

/**
 * The reason string is inserted as the format argument of either the plain or the "with others"
 * template, depending on hasOtherReason.
 */
@Composable
fun RejectReasonText(
    reason: String,
    hasOtherReason: Boolean
) {
    Text(
        text = if (hasOtherReason) stringResource(AppStrings.reject_reason_with_others, reason) else stringResource(AppStrings.reject_reason, reason),
        modifier = Modifier.padding(top = 8.dp),
        color = ColorTokens.ink,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Gray on gray, matching the gray400 amount colour that PointLogItem uses for rejected entries.
 */
@Composable
fun RejectedBadge() {
    TextBadge(
        text = stringResource(AppStrings.rejected),
        backgroundColor = ColorTokens.gray200,
        textColor = ColorTokens.gray800
    )
}

@Composable
fun RejudgingBadge() {
    TextBadge(
        text = stringResource(AppStrings.rejudging),
        backgroundColor = ColorTokens.blueLight,
        textColor = ColorTokens.blue
    )
}

/**
 * The order of modifiers matters here. The first padding comes before background, so the 8dp gap
 * above stays uncoloured. The second padding comes after, so it adds 8dp of space inside the
 * rounded coloured box.
 */
@Composable
fun TextBadge(
    text: String,
    backgroundColor: Color,
    textColor: Color,
) {
    Text(
        text = text,
        modifier = Modifier
            .padding(top = 8.dp)
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .padding(8.dp),
        color = textColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Year, month and day are passed to the template in that order, and the template decides how the
 * date is laid out.
 */
@Composable
fun WaonDownloadExpirationDateText(
    year: Int,
    month: Int,
    day: Int
) {
    Text(
        text = stringResource(AppStrings.waon_download_expiration_date, year, month, day),
        modifier = Modifier.padding(top = 8.dp),
        color = ColorTokens.green,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}
