/*
 * Draws one list item for something bought with coins: a 120 dp image on the left, and on its
 * right a bold summary, the campaign name and the coin amount with its unit label.
 * RennoRaCurrentCoinConsumeItem only wraps a drawable id in an ImageSource and passes everything
 * to CurrentCoinConsumeContent, which does all the layout. When conditions are given, they sit on
 * the amount line and are cut to one line. The layout result of that line sets the isExpanded
 * state, and a true value recolors the line and adds a second row with the full conditions. A tap
 * anywhere in the padded row calls onClick, and an optional inset divider ends the item.
 */
package ui.rennora

import android.graphics.drawable.GradientDrawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ImageSource
import app.ui.compose.ImageFromLocalOrRemoteItem
import app.theme.compose.ColorTokens
import app.theme.compose.ColorTokens as ColorPalette
import app.resources.Drawables
import app.resources.AppStrings

/**
 * Entry point for callers that hold a local drawable: it builds ImageSource.DrawableResource from
 * imageRes and passes the other arguments on unchanged, with the same defaults.
 */
@Composable
fun RennoRaCurrentCoinConsumeItem(@DrawableRes imageRes: Int, summary: String, campaignName: String = "", amount: Int, conditions: String? = null, onClick: () -> Unit, isDividerVisible: Boolean = false) {
    CurrentCoinConsumeContent(
        source = ImageSource.DrawableResource(imageRes),
        summary = summary,
        campaignName = campaignName,
        amount = amount,
        conditions = conditions,
        onClick = onClick,
        isDividerVisible = isDividerVisible
    )
}

/**
 * Lays out the item for any ImageSource. Its only state is isExpanded, which is remembered without
 * a key, so it stays with this call site across recompositions. It is recomputed from each new
 * layout of the one-line conditions text and is not reset when conditions change.
 */
@Composable
fun CurrentCoinConsumeContent(source: ImageSource, summary: String, campaignName: String = "", amount: Int, conditions: String? = null, onClick: () -> Unit, isDividerVisible: Boolean = false) {
    // Set from the one-line conditions text: true when it doesn't fit
    var isExpanded by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.background(color = ColorTokens.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // clickable comes before padding in the chain, so the touch target and its ripple cover
        // the 16 dp padding as well as the content.
        Row(
            modifier = Modifier
                .clickable { onClick() }
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A plain gray200 rectangle passed to the image loader as its placeholder; it is built
            // again on every recomposition of this row.
            val clipShape = GradientDrawable().apply {
                this.shape = GradientDrawable.RECTANGLE
                this.setColor(ColorTokens.gray200.toArgb())
            }
            // The image is fixed at 120 dp square, and ContentScale.Fit keeps the whole picture
            // inside that box; the summary also serves as its content description.
            ImageFromLocalOrRemoteItem(
                modifier = Modifier.size(120.dp),
                source = source,
                placeholder = clipShape,
                contentDescription = summary,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.size(16.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(bottom = 8.dp),
                    text = summary,
                    color = ColorPalette.blue,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = campaignName,
                    color = ColorPalette.blue,
                    fontSize = 12.sp
                )
                // On the amount line the coin icon is centred vertically, while each Text uses
                // alignByBaseline so the 28 sp number and the 16 sp labels share one baseline. For
                // example, amount 150 is drawn as a large "150" followed by the smaller unit
                // label.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(Drawables.coin),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    Text(
                        text = amount.toString(),
                        modifier = Modifier.alignByBaseline(),
                        color = ColorTokens.ink,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = stringResource(AppStrings.coinAmountLabel),
                        modifier = Modifier.alignByBaseline(),
                        color = ColorTokens.ink,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The label and conditions appear only when conditions is non-null. With null,
                    // none of this is composed, onTextLayout never runs and isExpanded keeps its
                    // last value, which is why the row below checks conditions as well.
                    conditions?.let {
                        Spacer(modifier = Modifier.size(4.dp))
                        Text(
                            text = stringResource(AppStrings.expandLabel),
                            modifier = Modifier
                                .wrapContentSize()
                                .alignByBaseline(),
                            color = if (isExpanded) ColorPalette.aqua else ColorTokens.ink,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.size(4.dp))
                        // Trace: a short conditions text fits on one line, so hasVisualOverflow is
                        // false and both texts stay ink. A long one is ellipsized and
                        // hasVisualOverflow is true. The state write triggers recomposition, this
                        // pair turns aqua and the full row below appears, while this truncated
                        // copy stays in place.
                        Text(
                            text = conditions,
                            modifier = Modifier
                                .wrapContentSize()
                                .alignByBaseline(),
                            color = if (isExpanded) ColorPalette.aqua else ColorTokens.ink,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            onTextLayout = { isExpanded = it.hasVisualOverflow }
                        )
                    }
                }
                // The full conditions get their own row when they don't fit above
                if (conditions != null && isExpanded) {
                    // Unlike the inline copy, this Text has no maxLines or overflow, so the full
                    // conditions wrap over as many lines as they need, in ink.
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(AppStrings.expandLabel),
                            modifier = Modifier
                                .wrapContentSize()
                                .alignByBaseline(),
                            color = ColorTokens.ink,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.size(4.dp))
                        Text(
                            text = conditions,
                            modifier = Modifier
                                .wrapContentSize()
                                .alignByBaseline(),
                            color = ColorTokens.ink,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
        // Optional separator inset 16 dp on both sides; it sits outside the clickable Row, so taps
        // on it do not call onClick.
        if (isDividerVisible) {
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(ColorTokens.gray200)
            )
        }
    }
}
