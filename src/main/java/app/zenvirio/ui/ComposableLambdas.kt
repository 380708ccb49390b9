package app.zenvirio.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res3.StringIds
import app.theme.compose.ColorTokens

/** 画面で使うComposableラムダを保持するオブジェクト */
object ComposableLambdas {

    /** リスト項目のitemContent */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        showNorroVikAndCodeCoinInfo()
    }

    /** ボタンのテキストコンテンツ */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(StringIds.buttonLabel),
            modifier = Modifier.padding(vertical = 2.dp),
            color = ColorTokens.white,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
    }

}
