/*
 * Builds the tutorial's speech-balloon cards in Compose. Every item ends in balloonContainer,
 * which clips, fills and borders a Column with a BalloonShape made from the caller's size and
 * pushes the content down by that size's height. Plain items pass just a string resource through
 * balloonTextItem. The advertising and how-to-collect items build a three-part annotated string
 * with a bold middle part and can add a gray, bordered panel under the text, changing the text
 * padding when they do. The single size value therefore drives the outline, the top offset and,
 * for plain items, the text inset.
 */
package app.tutorial

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res3.DrawableIds
import app.res3.StringIds
import app.theme.colorGray100
import app.theme.colorGray600
import app.theme.colorGray800
import app.theme.colorInk
import app.theme.colorWhite
import jp.cyrinix.code.model.movement.BottleValue
import view.movement.ZenviRio

/**
 * Shows start text, bold advertising name and end text; when showVoiceButton is true, a panel with
 * the advertising image and the name follows.
 */
@Composable
internal fun balloonAdvertisingItem(modifier: Modifier, size: DpSize, showVoiceButton: Boolean) {
    var stringF = stringResource(StringIds.tutorial_advertising_start)
    val stringFinalValue = stringResource(StringIds.tutorial_advertising_name)
    val stringL = stringResource(StringIds.tutorial_advertising_end)
    // The three resources are joined with no added spaces, so any spacing must already be in the
    // resource strings.
    val stringFinal = buildAnnotatedString {
        append(stringF)
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) {
            append(stringFinalValue)
        }
        append(stringL)
    }

    balloonContainer(modifier, size) {
        // With the panel present the text gets no bottom padding, because the panel's own 16dp top
        // margin supplies the gap; without it the text gets an even 8dp above and below.
        val paddingValues = if (showVoiceButton) {
            PaddingValues(
                start = 24.dp,
                top = 16.dp,
                end = 24.dp,
                bottom = 0.dp
            )
        } else {
            PaddingValues(
                start = 24.dp,
                top = 8.dp,
                end = 24.dp,
                bottom = 8.dp
            )
        }
        Text(
            text = stringFinal,
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(paddingValues),
            color = colorInk,
            fontSize = 16.sp
        )
        if (showVoiceButton) {
            // Modifier order matters: the first padding acts as an outer margin, so the gray fill
            // and 2dp border are inset 24dp from the sides; the last padding then insets the
            // children inside the border.
            Column(
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp).fillMaxWidth().wrapContentHeight().background(color = colorGray100, shape = RoundedCornerShape(8.dp)).border(
                    width = 2.dp,
                    color = colorGray600,
                    shape = RoundedCornerShape(8.dp)
                ).padding(
                    top = 16.dp,
                    bottom = 20.dp,
                ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image's content description reuses the name string that the Text below also
                // shows.
                Image(
                    painter = painterResource(DrawableIds.tutorial_advertising_image),
                    contentDescription = stringResource(StringIds.tutorial_advertising_name),
                    modifier = Modifier.size(64.dp)
                )
                Text(
                    text = stringResource(StringIds.tutorial_advertising_name),
                    color = colorInk,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

@Composable
internal fun balloonBonusItem(modifier: Modifier, size: DpSize) {
    balloonTextItem(modifier = modifier, size = size, textRes = StringIds.tutorial_bonus)
}

@Composable
internal fun balloonHelloItem(modifier: Modifier, size: DpSize) {
    balloonTextItem(modifier = modifier, size = size, textRes = StringIds.tutorial_hello)
}

/**
 * Same layout as the advertising item, but the bold middle part carries bottleIndex and the
 * optional panel shows two ZenviRio samples with an arrow between them.
 */
@Composable
internal fun balloonHowToCollectItem(modifier: Modifier, size: DpSize, showBottleMessage: Boolean, bottleIndex: Int) {
    val stringF = stringResource(StringIds.tutorial_how_to_collect_start)
    var stringFinalValue = stringResource(StringIds.tutorial_how_to_collect_count)
    val stringL = stringResource(StringIds.tutorial_how_to_collect_end)
    val stringFinal = buildAnnotatedString {
        append(stringF)
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) {
            // The index digits are put straight in front of the count string; for example,
            // bottleIndex 3 yields "3" followed by the resource text, with nothing between them.
            append(bottleIndex.toString() + stringFinalValue)
        }
        append(stringL)
    }

    balloonContainer(modifier, size) {
        val paddingValues = if (showBottleMessage) {
            PaddingValues(
                start = 24.dp,
                top = 16.dp,
                end = 24.dp,
                bottom = 0.dp
            )
        } else {
            PaddingValues(
                start = 24.dp,
                top = 8.dp,
                end = 24.dp,
                bottom = 8.dp
            )
        }
        Text(
            text = stringFinal,
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(paddingValues),
            color = colorInk,
            fontSize = 16.sp
        )
        if (showBottleMessage) {
            // This panel sets only bottom inner padding; the arrow gets its own 16dp top padding
            // below.
            Row(
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp).fillMaxWidth().wrapContentHeight().background(color = colorGray100, shape = RoundedCornerShape(8.dp)).border(
                    width = 2.dp,
                    color = colorGray600,
                    shape = RoundedCornerShape(8.dp)
                ).padding(
                    bottom = 20.dp,
                ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The two samples differ only in BottleValue's first argument, 0.0 here and 1.0
                // after the arrow.
                ZenviRio(bottleValue = BottleValue(0.0, null, null, 0))
                // A null content description keeps the arrow out of accessibility services.
                Icon(
                    imageVector = Icons.Filled.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier.padding(top = 16.dp, end = 4.dp).size(32.dp),
                    tint = colorGray800
                )
                ZenviRio(bottleValue = BottleValue(1.0, null, null, 0))
            }
        }
    }
}

/**
 * Like the bonus, hello and permission items, this one only picks which string balloonTextItem
 * shows.
 */
@Composable
internal fun balloonIntermissionItem(modifier: Modifier, size: DpSize) {
    balloonTextItem(modifier = modifier, size = size, textRes = StringIds.tutorial_intermission)
}

@Composable
internal fun balloonPermissionItem(modifier: Modifier, size: DpSize) {
    balloonTextItem(modifier = modifier, size = size, textRes = StringIds.tutorial_permission)
}

/**
 * Shared body for the single-string balloons.
 */
@Composable
private fun balloonTextItem(modifier: Modifier, size: DpSize, @StringRes textRes: Int) {
    balloonContainer(modifier, size) {
        Text(
            text = stringResource(textRes),
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = size.width / 2, vertical = size.height / 2),
            color = colorInk,
            fontSize = 16.sp
        )
    }
}

// Content starts below a top offset equal to the size's height.
@Composable
private fun balloonContainer(modifier: Modifier, size: DpSize, content: @Composable ColumnScope.() -> Unit) {
    // One shape instance serves clip, background and border, so all three follow the same outline;
    // clipping first also keeps the content's drawing inside that outline.
    val shape = BalloonShape(size = size)
    Column(
        modifier = modifier
            .clip(shape)
            .background(color = colorWhite, shape = shape)
            .border(
                width = 2.dp,
                color = colorGray600,
                shape = shape
            )
            .padding(top = size.height),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}
