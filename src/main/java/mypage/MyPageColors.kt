package mypage

import androidx.compose.ui.graphics.Color
import app.theme.compose.ColorTokens

/**
 * Border colours of My Page's two "use" buttons: the point transfer button and the coin purchase
 * button.
 */
object MyPageColors {
    fun getTransferButtonColor(): Color = ColorTokens.white

    fun getPurchaseButtonColor(): Color = ColorTokens.white
}
