/*
 * Draws a search bar that shows a keyword field and previous and next buttons, reading everything
 * from the given PrideMexListV2State and changing nothing itself. Typing and the keyboard search
 * action go out as PrideMexListV2Event values through onEvent. The two buttons pass the state's
 * previousIndex or nextIndex to onFocusedIndex. The field shows new text only after the caller
 * feeds an updated keyword back in, and a button is enabled only while its index is present.
 */
package app.pridemex

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.R
import app.theme.compose.ColorTokens
import app.solvolin.PrideMexListV2Event
import app.solvolin.PrideMexListV2State

/**
 * Fill behind the whole search row, including the area behind the two buttons.
 */
internal val searchBoxBackground = Color(0xFFFF9000)

/**
 * Tint for the icon and label of a disabled button, so a disabled button looks different from an
 * enabled white one on searchBoxBackground.
 */
internal val searchBoxAccent = Color(0xFFFFB24D)

@Composable
internal fun PrideMexListV2SearchBox(
    state: PrideMexListV2State,
    onEvent: (PrideMexListV2Event) -> Unit = {},
    onFocusedIndex: (Int) -> Unit = {},
) {
    // The font scale is read only to choose between the full and the short hint text further down.
    val configuration = LocalConfiguration.current
    val fontScale = configuration.fontScale
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(searchBoxBackground)
            .padding(end = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the field all the row width that the two fixed 40dp buttons and the 2dp
        // end padding leave over.
        Box(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 2.dp, bottom = 8.dp)
                .weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            // The text is the state's keyword, so each keystroke becomes an InputKeyword event and
            // shows up only after recomposition with the new keyword. onSearch sends the keyword
            // from the state this field was last composed with, not a locally held copy.
            BasicTextField(
                value = state.keyword,
                onValueChange = { onEvent(PrideMexListV2Event.InputKeyword(it)) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                maxLines = 1,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = { onEvent(PrideMexListV2Event.Search(state.keyword)) },
                ),
                textStyle = TextStyle(
                    color = ColorTokens.ink,
                    fontSize = 14.sp,
                ),
                cursorBrush = SolidColor(ColorTokens.gray600),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(3.dp))
                            .background(ColorTokens.white)
                            .padding(start = 10.dp, top = 10.dp, end = 2.dp, bottom = 10.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The search icon reuses the full hint string as its content
                            // description.
                            Image(
                                painter = painterResource(R.drawable.ic_search),
                                contentDescription = stringResource(R.string.past_purchase_search_hint),
                            )
                            // Fixed 6dp gap between the icon and the text area.
                            Spacer(modifier = Modifier.width(6.dp))
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center,
                            ) {
                                // innerTextField is called once, with the hint Text drawn in the
                                // same Box on top of it. The hint shows only while the state's
                                // keyword is empty, so it goes away once the first typed character
                                // reaches the state. Example: at a fontScale of 1.5 the short hint
                                // is used, and at exactly 1.3 the full hint is used, because the
                                // check is strictly greater than.
                                innerTextField()
                                if (state.keyword.isEmpty()) {
                                    // Large font scales get a shorter hint text
                                    Text(
                                        text = stringResource(
                                            if (fontScale > 1.3f) R.string.past_purchase_search_hint_short else R.string.past_purchase_search_hint,
                                        ),
                                        color = ColorTokens.gray400,
                                        fontSize = 14.sp,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                }
                            }
                        }
                    }
                },
            )
        }
        // Enabled only when previousIndex is non-null. The click lambda also null-checks it, so a
        // null index never reaches onFocusedIndex.
        SearchBoxIconButton(
            iconRes = R.drawable.look_previous,
            labelRes = R.string.past_purchase_search_previous,
            enabled = state.previousIndex != null,
        ) {
            state.previousIndex?.let(onFocusedIndex)
        }
        // Mirrors the previous button using nextIndex.
        SearchBoxIconButton(
            iconRes = R.drawable.look_next,
            labelRes = R.string.past_purchase_search_next,
            enabled = state.nextIndex != null,
        ) {
            state.nextIndex?.let(onFocusedIndex)
        }
    }
}

/**
 * A labelled icon button whose enabled flag controls both clickability and the tint of the icon
 * and label.
 */
@Composable
internal fun SearchBoxIconButton(
    @DrawableRes iconRes: Int,
    @StringRes labelRes: Int,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // A fixed 40dp square that is clickable only when enabled. The 8dp vertical padding is applied
    // after clickable, so taps on the padding still count.
    Column(
        modifier = Modifier
            .size(40.dp)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The content description is null because the Text below carries the label.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            colorFilter = ColorFilter.tint(if (enabled) ColorTokens.white else searchBoxAccent),
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The label shares the icon's tint rule, white when enabled and searchBoxAccent when
        // disabled.
        Text(
            text = stringResource(labelRes),
            color = if (enabled) ColorTokens.white else searchBoxAccent,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
