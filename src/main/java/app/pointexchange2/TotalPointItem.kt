/*
 * Displays a summary row with a bold "total point" label at the start and the point value at the
 * end. The value is drawn by the shared PointText. Its color comes only from the caller's
 * isPositive flag, not from the sign of point.
 */
package app.pointexchange2

import res.StringIds
import app.theme.compose.ColorTokens
import app.ui.compose.PointText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TotalPointItem(
    modifier: Modifier = Modifier,
    point: Int,
    isPositive: Boolean
) {
    // The Column has a 64dp minimum height and holds a single Row aligned to the top, so any extra
    // height is left as empty space below the row.
    Column(
        modifier = Modifier
            .defaultMinSize(minHeight = 64.dp)
            .wrapContentHeight()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id =
                        StringIds.totalPoint
                ),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        start = 4.dp
                    ),
                color = ColorTokens.ink,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The weighted Spacer takes all the width the label does not use. Together with the
            // Row's full width, this pushes PointText to the end edge.
            Spacer(modifier = Modifier.weight(1f))
            // For example, point = 0 with isPositive = true is still shown in orange. The two sp
            // sizes are positional arguments, which Kotlin accepts only because the named
            // arguments before them sit in PointText's own first three parameter positions.
            // Reordering those parameters would break this call.
            PointText(
                modifier = Modifier.padding(end = 4.dp),
                value = point,
                color = if (isPositive) ColorTokens.orange else ColorTokens.gray400,
                28.sp,
                22.sp
            )
        }
    }
}
