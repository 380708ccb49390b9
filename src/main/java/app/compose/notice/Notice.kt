package app.compose.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import res.NoticeStrings

/**
 * The notice line above the quest shop lists: white 12 sp text on gray600, full width, 16 dp
 * across and 7 dp down (NoticeKt.java is the compiler's output of this function).
 */
@Composable
fun Notice() {
    Text(
        text = stringResource(NoticeStrings.noticeText),
        modifier = Modifier
            .background(ColorTokens.gray600)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 7.dp),
        color = ColorTokens.white,
        fontSize = 12.sp,
        textAlign = TextAlign.Start,
    )
}
