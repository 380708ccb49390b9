/*
 * Draws one tappable row for a list of external-service connections: an icon box, a two-line text
 * column, a trailing label and an inset divider below. The caller passes resource ids rather than
 * strings, and the title resource is used both as the first text line and as the icon's content
 * description. Only isConnected changes what the second line says. The onClick callback fires for
 * a tap anywhere in the outer column, the divider included.
 */
package app.externalservices2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import resources.AppStrings

@Composable
fun ConnectionListItem(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    isConnected: Boolean,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    onClick: () -> Unit
) {
    // The clickable modifier sits on the outer column, so the whole row and its divider share one
    // touch target; wrapContentHeight lets the column size itself to the 70dp row plus the
    // divider.
    Column(modifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .clickable { onClick() }) {
        Row(
            modifier = Modifier
                .height(70f.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon always gets a fixed 103dp by 70dp box, and paddingValues shrinks the
            // drawing area inside it. ContentScale.Inside only scales an image down, never up, so
            // a small icon keeps its own size, centered in the box.
            Image(
                painter = painterResource(icon),
                contentDescription = stringResource(title),
                modifier = Modifier
                    .height(70f.dp)
                    .width(103.dp)
                    .padding(paddingValues),
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside
            )
            // weight(1f) gives this column all the width left after the 103dp icon and the
            // trailing label, so a long title is cut with an ellipsis instead of pushing the label
            // off the row.
            Column(
                modifier = Modifier
                    .height(70f.dp)
                    .padding(end = 16f.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center
            ) {

                //首行:連携名
                Text(
                    stringResource(title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = ColorTokens.gray800,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.height(2.dp))

                //2行目:連携状態
                Text(
                    if (isConnected) {
                        stringResource(id = AppStrings.连携中)
                    } else {
                        stringResource(id = AppStrings.未设定)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = ColorTokens.gray400,
                    fontSize = 12.sp,
                    maxLines = 1,
                )
            }

            Text(
                stringResource(id = AppStrings.选择),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(end = 16f.dp),
                color = ColorTokens.gray400,
                fontSize = 12.sp,
            )


        }
        // The divider is inset 16dp from the start edge but still runs to the end edge.
        Divider(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth(),
            color = ColorTokens.gray200
        )
    }
}
