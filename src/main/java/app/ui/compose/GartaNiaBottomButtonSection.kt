/*
 * Lays out the bottom control bar of the receipt-capture screen: a flashlight toggle, a central
 * capture button and a long-receipt mode toggle, side by side. The section holds no state of its
 * own. Flash and mode state arrive as Booleans, and every tap leaves through a callback, so the
 * caller must pass new values back in for the icons to change. Each toggle is a 64dp circle
 * holding a 40dp icon chosen by its Boolean. The capture button is a 72dp white circle with an
 * orange ring.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.compose.ColorTokens
import resources.AppStrings
import resources.DrawableRes

/**
 * 영수증 촬영 하단 섹션
 */
@Composable
fun GartaNiaBottomButtonSection(
    onFlashlightButtonClick: () -> Unit,
    isFlashlightOn: Boolean,
    onGartaNiaButtonClick: () -> Unit,
    onLongReceiptModeButtonClick: () -> Unit,
    isLongReceiptMode: Boolean,
    modifier: Modifier = Modifier,
) {
    // Density is read once for both labels. Converting 12.dp to sp divides by the font scale, so
    // at a scale of 1.5 it becomes 8.sp, which renders back at 12dp; the labels keep one physical
    // size whatever the user's font setting.
    val systemDensity = LocalDensity.current
    // The fixed 117dp height includes the 16dp top padding. The background is applied before the
    // padding, so the rounded grey fill covers the whole bar while the content starts 16dp lower.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .height(117.dp)
                .background(
                    color = ColorTokens.Ink60,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                ).padding(top = 16.dp),
    ) {
        // Each of the three children takes weight 1f, so each gets a third of the width and the
        // capture button stays centred no matter how long the labels are.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 플래시 라이트 버튼
            FlashlightButton(
                onClick = onFlashlightButtonClick,
                isOn = isFlashlightOn,
            )
            // 라벨
            Text(
                text = stringResource(AppStrings.flashlightButtonLabel),
                modifier = Modifier.padding(top = 8.dp),
                color = ColorTokens.Gray200,
                fontSize = with(systemDensity) { 12.dp.toSp() },
                fontWeight = FontWeight.Bold,
            )
        }

        // 영수증 촬영 버튼
        GartaNiaButton(
            onClick = onGartaNiaButtonClick,
            modifier = Modifier.weight(1f),
        )

        // This label reuses the same string that the mode button gives as its content description.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 긴 영수증 모드 전환 버튼(기본 모드 <-> 긴 영수증 모드)
            LongReceiptModeButton(
                onClick = onLongReceiptModeButtonClick,
                isOn = isLongReceiptMode,
            )

            // 라벨
            Text(
                text = stringResource(AppStrings.longReceiptModeButtonLabel),
                modifier = Modifier.padding(top = 8.dp),
                color = ColorTokens.Gray200,
                fontSize = with(systemDensity) { 12.dp.toSp() },
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * 플래시 라이트 버튼
 */
@Composable
fun FlashlightButton(
    onClick: () -> Unit,
    isOn: Boolean,
) {
    // Clipping comes before the background, so the fill is drawn as a circle. The click handler is
    // attached after both.
    Box(
        modifier =
            Modifier
                .size(64.dp)
                .clip(shape = CircleShape)
                .background(color = ColorTokens.Ink40)
                .safeClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon and the content description both switch with isOn, so a screen reader announces
        // the current flash state.
        Image(
            painter =
                painterResource(
                    id = if (isOn) DrawableRes.flashlightOn else DrawableRes.flashlightOff, // 켜짐/꺼짐 아이콘
                ),
            contentDescription = stringResource(if (isOn) AppStrings.flashlightOnDescription else AppStrings.flashlightOffDescription),
            modifier = Modifier.size(40.dp),
        )
    }
}

/**
 * 긴 영수증 모드 전환 버튼
 */
@Composable
fun LongReceiptModeButton(
    onClick: () -> Unit,
    isOn: Boolean,
) {
    Box(
        modifier =
            Modifier
                .size(64.dp)
                .clip(shape = CircleShape)
                .background(color = ColorTokens.Ink40)
                .safeClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Unlike the flashlight button, the description is the fixed label, so only the icon shows
        // whether the mode is on.
        Image(
            painter =
                painterResource(
                    id = if (isOn) DrawableRes.longReceiptModeOn else DrawableRes.longReceiptModeOff, // 활성화/비활성화 상태 아이콘
                ),
            contentDescription = stringResource(AppStrings.longReceiptModeButtonLabel),
            modifier = Modifier.size(40.dp),
        )
    }
}

/**
 * 영수증 촬영 버튼
 */
@Composable
fun GartaNiaButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // stringResource can only be called in a composable scope, so the text is read here rather
    // than inside the semantics lambda.
    val description = stringResource(AppStrings.shutterButtonLabel)
    // The outer Box takes the caller's weighted modifier and centres the fixed-size circle within
    // its third of the row.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The padding sits between the white fill and the border, so the orange ring is drawn 4dp
        // inside the edge. In the 72dp circle, the ring's outer diameter is 64dp, leaving a 56dp
        // white centre and a 4dp white margin outside the ring.
        Box(
            modifier =
                Modifier
                    .size(72.dp)
                    .clip(shape = CircleShape)
                    .background(color = ColorTokens.White)
                    .safeClickable(onClick = onClick)
                    .semantics { contentDescription = description }
                    .padding(4.dp)
                    .border(width = 4.dp, color = ColorTokens.Orange, shape = CircleShape),
        )
    }
}
