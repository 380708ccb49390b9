/*
 * Renders one tappable row for the my-page list, with a label on the left, an optional red count
 * badge on the right and an optional divider underneath. The Column paints the white background
 * behind both the row and the divider. Only the Row carries the click handler, so the divider area
 * does not respond to taps.
 */
package mypage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ColorGray200
import theme.ColorInk
import theme.ColorRed
import theme.ColorWhite

/**
 * マイページのクリック可能な項目.
 *
 * @param text        項目のテキスト
 * @param count       項目のカウント
 * @param showDivider 区切り線を表示するか
 * @param onClick     クリック時の処理
 */
@Composable
fun MyPageClickableItem(
    text: String,
    count: Int = 0,
    showDivider: Boolean = true,
    onClick: () -> Unit = {}
) {
    // The density is captured so the badge text size can be converted from dp, which keeps the
    // badge text the same size whatever the user's font scale is.
    val density = LocalDensity.current
    Column(
        modifier = Modifier
            .background(color = ColorWhite)
    ) {
        // The row is at least 48dp tall but can grow if the label wraps. SpaceBetween pushes the
        // badge to the far right edge.
        Row(
            modifier = Modifier
                .clickable { onClick() }
                .defaultMinSize(minHeight = 48.dp)
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
                color = ColorInk,
                fontSize = 14.sp,
                fontWeight = FontWeight.Black
            )
            // A count of zero or below hides the badge completely rather than showing "0".
            if (count > 0) {
                // The order of modifiers matters here. The outer end padding lies outside the red
                // shape. defaultMinSize comes before the 8dp horizontal padding, so the badge is
                // at least 24dp wide including that padding. A 24dp height with CircleShape gives
                // a circle for narrow counts and a pill shape for wider ones.
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .background(ColorRed, CircleShape)
                        .defaultMinSize(minWidth = 24.dp)
                        .padding(horizontal = 8.dp)
                        .height(24.dp)
                        .wrapContentWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Counts from 1 to 99 are shown as digits, and anything from 100 upwards is
                    // capped, so 150 shows as "99+".
                    Text(
                        text = if (count < 100) count.toString() else "99+",
                        color = ColorWhite,
                        fontSize = density.run { 14.dp.toSp() },
                        fontWeight = FontWeight.Black,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // The divider is indented 16dp so that it lines up with the start of the label.
        if (showDivider) {
            Divider(
                color = ColorGray200,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .height(1.dp)
                    .fillMaxWidth()
            )
        }
    }
}
