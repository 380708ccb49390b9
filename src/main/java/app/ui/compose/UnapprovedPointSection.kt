/*
 * Draws a rounded gray card holding a title, a tappable help icon and a point value. pointSection
 * builds the card and places the value with pointText, which sizes and pads the shared PointText
 * composable. The large flag enlarges both the text and the vertical padding. isLast moves the
 * value from the end of the header row to its own line under it.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.AppStrings
import resources.DrawableRes2
import app.theme.compose.ColorTokens

@Composable
fun pointText(point: Int, large: Boolean, onClick: () -> Unit) {
    // With large the value is drawn at 28.sp and its unit at 22.sp, against 24.sp and 20.sp
    // otherwise. The section's onClick reaches PointText only as onOverflow.
    PointText(
        modifier = Modifier
            .padding(end = 16.dp)
            .padding(vertical = if (large) 6.dp else 2.dp),
        value = point,
        valueSize = if (large) 28.sp else 24.sp,
        unitSize = if (large) 22.sp else 20.sp,
        onOverflow = onClick
    )
}

@Composable
fun pointSection(
    point: Int,
    modifier: Modifier = Modifier,
    large: Boolean = false,
    isLast: Boolean = false,
    onClick: () -> Unit = { },
    onHelpIconClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .background(color = ColorTokens.Gray600, shape = RoundedCornerShape(8.dp))
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(AppStrings.unapprovedPointTitle),
                modifier = Modifier
                    .padding(start = 12.dp)
                    .padding(vertical = 8.dp),
                color = ColorTokens.Ink,
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
            )

            // The vertical padding tracks large so the header row's height stays in step with the
            // bigger value text.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .padding(vertical = if (large) 8.dp else 2.dp)
                    .clip(shape = CircleShape)
                    .clickable(onClick = onHelpIconClick)
            ) {
                Image(
                    painterResource(DrawableRes2.helpIcon),
                    stringResource(AppStrings.helpIconDescription),
                )
            }

            // The point value shares the header row unless it goes on its own line below
            if (!isLast) {
                // The weighted spacer takes all leftover width, pushing the value to the row's end
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                pointText(point, large, onClick)
            }
        }

        // Placed in the Column, the value is centered horizontally by the column's alignment
        // instead of end-aligned.
        if (isLast) {
            pointText(point, large, onClick)
        }
    }
}
