/*
 * Draws a bottom sheet with a bold message, two retry choices and a cancel button, stacked in a
 * full-width white column. Each choice is a whole-row tap target that calls its own callback
 * through safeClickable. The cancel button instead sends its click through the
 * LocalMultipleEventBlocker read from the composition. The cancel label is a file-level composable
 * value, and a second file-level value composes the whole sheet with empty callbacks.
 */
package app.lanlebex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resource.DrawableIds
import app.resource.StringIds
import app.theme.compose.ColorTokens
import app.ui.compose.LocalMultipleEventBlocker
import app.ui.compose.safeClickable

/**
 * リトライ方法を選択するボトムシートです。
 *
 * @param onAllButtonClick 全件を対象とする選択肢の押下時のコールバック
 * @param onLastOneButtonClick 最後の1件を対象とする選択肢の押下時のコールバック
 * @param onCancelButtonClick キャンセルボタン押下時のコールバック
 */
@Composable
internal fun LanleBexV3RetryOptionsBottomSheetContent(
    onAllButtonClick: () -> Unit,
    onLastOneButtonClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
) {
    // Read once per composition from the CompositionLocal. It is a key of the remembered cancel
    // handler below, so a different blocker or a different cancel callback rebuilds that handler
    // instead of reusing a stale one.
    val blocker = LocalMultipleEventBlocker.current

    // ボトムシート本体
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.white),
    ) {
        // 説明文
        Text(
            text = stringResource(StringIds.retryOptionsMessage),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
        )
        // 全件を対象とする選択肢
        Row(
            modifier = Modifier
                .safeClickable(onClick = onAllButtonClick)
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative: with a null contentDescription, accessibility services skip
            // it and read only the row's text.
            Image(
                painter = painterResource(DrawableIds.retryOptionIcon),
                contentDescription = null,
            )
            // The row's clickable modifier takes the tap rather than the text, so the full padded
            // row width responds to it.
            Text(
                text = stringResource(StringIds.retryOptionsAll),
                fontSize = 16.sp,
            )
        }
        // 最後の1件を対象とする選択肢
        Row(
            modifier = Modifier
                .safeClickable(onClick = onLastOneButtonClick)
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This row uses the same icon as the all-items row; only the label and the callback
            // tell the two choices apart.
            Image(
                painter = painterResource(DrawableIds.retryOptionIcon),
                contentDescription = null,
            )
            // At 16sp, the choice labels are larger than the 14sp message and cancel label.
            Text(
                text = stringResource(StringIds.retryOptionsLastOne),
                fontSize = 16.sp,
            )
        }
        // キャンセルテキストボタン
        TextButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 8.dp),
            // キャンセルのみブロッカー経由で通知する
            onClick = remember(blocker, onCancelButtonClick) {
                { blocker.processEvent { onCancelButtonClick() } }
            },
            content = retryOptionsBottomSheetCancelButtonContent,
        )
    }
}

/**
 * リトライオプションボトムシート内のテキストキャンセルボタンコンテンツ。
 */
private val retryOptionsBottomSheetCancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(StringIds.retryOptionsCancel),
        fontSize = 14.sp,
        modifier = Modifier.wrapContentWidth(),
    )
}

/**
 * Holds the sheet wired to no-op callbacks. Composing it renders the full layout, while each tap,
 * including cancel after it passes the blocker, does nothing.
 */
private val retryOptionsBottomSheetContent: @Composable () -> Unit = {
    LanleBexV3RetryOptionsBottomSheetContent(
        onAllButtonClick = {},
        onLastOneButtonClick = {},
        onCancelButtonClick = {},
    )
}
