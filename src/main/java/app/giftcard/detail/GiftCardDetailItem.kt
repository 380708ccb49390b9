/*
 * Draws one gift card entry as a column of rows: a gray header with the entry number, the gift
 * code with a copy button under it, then the amount and the expiration date, with inset dividers
 * between them. Every label column is fixed at 104dp, so the values in each row start at the same
 * horizontal position. Pressing the copy button puts the gift code on the system clipboard and
 * then shows a short toast. Amount and date are turned into text through string resources, and the
 * date is first formatted by DateUtil.
 */
package app.giftcard.detail

import analytics.DateUtil
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resourceids.DrawableIds
import app.resourceids.StringIds
import app.theme.compose.ColorTokens
import jp.cyrinix.code.model.YMD
import kotlinx.coroutines.launch

/**
 * The caller's modifier is applied only to the outer Column, with a white background added after
 * it. The four data parameters are only displayed; nothing is checked or changed.
 */
@Composable
fun IxvoTraItem(
    modifier: Modifier = Modifier,
    number: Int,
    giftCode: String,
    amount: Int,
    expirationDate: YMD,
) = Column(
    modifier = modifier.background(color = ColorTokens.white),
) {
    // The header shows the number exactly as given, so 3 appears as "3". It uses 11dp vertical
    // padding, which is tighter than the 16dp used by the rows below.
    Row(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(color = ColorTokens.gray200)
            .padding(
                horizontal = 16.dp,
                vertical = 11.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = number.toString(),
            color = ColorTokens.ink,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
    // The row aligns to the top, but both texts use alignByBaseline. This lets the 14sp label and
    // the bold 16sp code share one baseline instead of lining up their tops.
    Row(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(color = ColorTokens.white)
            .padding(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // This 104dp width matches the amount and expiration labels, so the gift code lines up
        // with the values in those rows.
        Text(
            modifier = Modifier.width(width = 104.dp)
                .alignByBaseline(),
            text = stringResource(StringIds.giftCodeLabel),
            color = ColorTokens.ink,
            fontSize = 14.sp,
        )
        Text(
            modifier = Modifier.alignByBaseline(),
            text = giftCode,
            color = ColorTokens.ink,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
    Row(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // These values are read during composition because stringResource is a composable and
        // cannot be called inside the onClick lambda. The lambda captures them instead.
        val context = LocalContext.current
        // getSystemService can return null, so the click calls it through ?. and skips the copy
        // without throwing.
        val clipboardManager = context.getSystemService(ClipboardManager::class.java)
        // The scope is kept across recompositions and is cancelled when this item leaves the
        // composition.
        val coroutineScope = rememberCoroutineScope()
        val messageCopy =
            stringResource(StringIds.copiedToastMessage)
        val copyName = stringResource(StringIds.copyLabel)
        // The 120dp start padding is the row's 16dp padding plus the 104dp label width, which puts
        // the button directly under the gift code value. The copy icon is tinted white with SrcIn,
        // so its drawn pixels take the white color while its transparency is kept.
        Button(
            modifier = Modifier.padding(
                start = 120.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 16.dp,
            ).wrapContentHeight()
                .wrapContentWidth(),
            shape = RoundedCornerShape(size = 8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ColorTokens.orange,
            ),
            onClick = {
                clipboardManager?.setPrimaryClip(
                    ClipData.newPlainText(
                        copyName,
                        giftCode,
                    ),
                )
                coroutineScope.launch {
                    // The toast uses the message that was resolved during composition, and the
                    // ClipData label reuses the button's copyLabel text.
                    Toast.makeText(
                        context,
                        messageCopy,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            },
            content = {
                Text(
                    text = stringResource(StringIds.copyLabel),
                    color = ColorTokens.white,
                    fontSize = 16.sp,
                )
                Spacer(
                    modifier = Modifier.width(
                        width = 8.dp,
                    ),
                )
                Image(
                    modifier = Modifier.size(
                        size = 14.dp,
                    ),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Inside,
                    painter = painterResource(
                        DrawableIds.ic_content_copy_red,
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        color = ColorTokens.white,
                        blendMode = BlendMode.SrcIn,
                    ),
                )
                Spacer(
                    modifier = Modifier.width(
                        width = 16.dp,
                    ),
                )
            },
        )
    }
    // The divider is inset 16dp on the start side only, so it begins at the text edge and runs to
    // the right edge.
    Divider(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = 0.dp,
        ),
        color = ColorTokens.gray200,
    )
    Row(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(color = ColorTokens.white)
            .padding(
                16.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.width(
                width = 104.dp,
            ),
            text = stringResource(StringIds.amountLabel),
            color = ColorTokens.ink,
            fontSize = 14.sp,
        )
        // The Int amount is passed as the format argument of amountFormat. For example, 500 is
        // inserted into whatever pattern that resource defines.
        Text(
            text = stringResource(
                StringIds.amountFormat,
                amount,
            ),
            color = ColorTokens.ink,
            fontSize = 14.sp,
        )
    }
    Divider(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = 0.dp,
        ),
        color = ColorTokens.gray200,
    )
    Row(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(color = ColorTokens.white)
            .padding(
                16.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.width(
                width = 104.dp,
            ),
            text = stringResource(StringIds.expirationDateLabel),
            color = ColorTokens.ink,
            fontSize = 14.sp,
        )
        // The YMD value is converted with toLocalDate, formatted by DateUtil.formatDateSlash, and
        // the result is inserted into expirationDateFormat.
        Text(
            text = stringResource(
                StringIds.expirationDateFormat,
                DateUtil.formatDateSlash(expirationDate.toLocalDate()),
            ),
            color = ColorTokens.ink,
            fontSize = 14.sp,
        )
    }
}
