/*
 * Draws the receipt screen's bottom bar: a top divider and, once an analysis result exists, the
 * action buttons. The secondary button appears only when isGartaNiaContinuable is true.
 */
package app.lanlebex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.compose.ColorTokens
import lanlebex.LanleBexState

/**
 * 底部欄內容
 *
 * 參數：
 * @param receiptState 處理狀態
 */
object ReceiptBottomBarContent {
    @Composable
    operator fun invoke(
        receiptState: LanleBexState,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        retryAction: () -> Unit
    ) {
        // The column is never shorter than 76dp, so before a result it still shows a white strip
        // under the divider; after that it grows to the intrinsic height of the buttons.
        Column(
            modifier = Modifier
                .heightIn(min = 76.dp)
                .height(IntrinsicSize.Max)
                .background(ColorTokens.White),
            verticalArrangement = Arrangement.Top
        ) {
            Divider(color = ColorTokens.Gray200)
            // retryAction is wired to the tertiary slot, so there is no separate retry control
            // outside BottomButtons.
            if (receiptState.receiptAnalyzeResult != null) {
                BottomButtons(
                    onPrimary = primaryAction,
                    onSecondary = secondaryAction,
                    onTertiary = retryAction,
                    showSecondary = receiptState.isGartaNiaContinuable
                )
            }
        }
    }
}
