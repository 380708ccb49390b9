package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import app.theme.compose.ColorTokens
import resources.AppStrings
import resources.DrawableRes2

/**
 * 샤드(파편) 섹션 컴포저블.
 *
 *   너비: fillMaxWidth
 *   높이: Column wrapContent (라벨 텍스트 + 숫자 텍스트 + 도트 바)
 *   도트 바: fillMaxWidth, height 4dp, 세그먼트 사이 2dp 간격, 비율만큼 orange/ink5
 *
 * @param number        현재 수치 (10칸 중 채워진 칸 수)
 * @param modifier      레이아웃 수정자
 * @param large         true 면 숫자(+/번호) 텍스트 폰트 크기·패딩 확대 (기본 false)
 * @param numberBelow   true 면 숫자(+/번호) 텍스트를 라벨 row 아래에 배치한다 (기본 false).
 *                      false 면 라벨 row 안 우측에 배치한다.
 * @param onNumberOverflow 숫자 텍스트가 넘칠 때 호출되는 콜백
 * @param onHelpIconClick 도움말 아이콘 클릭 콜백
 */
@Composable
fun ShardSection(
    number:         Int,
    modifier:      Modifier        = Modifier,
    large:         Boolean         = false,
    numberBelow:   Boolean         = false,
    onNumberOverflow: () -> Unit   = { },
    onHelpIconClick: () -> Unit,
) {
    // With End alignment, the number placed below the label lines up at the right edge, like the
    // in-row case.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(ColorTokens.getOrangeLight())
            .fillMaxWidth()
        // verticalArrangement for this box (order of lines)
        ,verticalArrangement = Arrangement.Top
        // horizontalAlignment for this box
        ,horizontalAlignment = Alignment.End
    ) {


        Row(
            // verticalAlignment for this line
            verticalAlignment = Alignment.CenterVertically
            ,horizontalArrangement = Arrangement.Start
        )
        {
            // 1. 라벨 텍스트 + 도움말 아이콘
            Text(
                modifier = Modifier.padding(start = 12.dp).padding(vertical = 8.dp),
                text = stringResource(AppStrings.shard_label),
                color = ColorTokens.getInk(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Black
            )
            // Clipping before clickable keeps the touch ripple inside the circle.
            Box(
                modifier = Modifier.padding(start = 4.dp).padding(vertical = if (large) 8.dp else 2.dp).clip(CircleShape).clickable(onClick = onHelpIconClick)
            ) {
                // 도움말 아이콘 이미지
                Image(
                    painter = painterResource(DrawableRes2.ic_help),
                    contentDescription = stringResource(AppStrings.help_icon_description),
                )
            }

            // The weighted spacer takes the free width, which pushes the number text to the row's
            // right end.
            Spacer(modifier = Modifier.weight(1f))

            // 2. 숫자 텍스트 (numberBelow = false 일 때)
            if (!numberBelow) {
                ShardNumberText(number = number, large = large, onOverflow = onNumberOverflow)
            }
        }

        // 2. 라벨 아래에 배치되는 숫자 텍스트 (numberBelow = true 일 때)
        if (numberBelow) {
            ShardNumberText(number = number, large = large, onOverflow = onNumberOverflow)
        }

        Row (modifier = Modifier.fillMaxWidth()
            ,horizontalArrangement = Arrangement.Start
        ) {
            // 도트 바
            repeat(10) { idx->
                if (idx != 0) {
                    // The gap goes only before segments 1–9, so there are 9 gaps (18dp in all).
                    // weight(1f) splits the rest of the width equally among the ten boxes.
                    Spacer(modifier = Modifier.width(2.dp))
                }
                // Segment idx is orange when idx + 1 <= number, so 3 fills the first three. Zero
                // or negative fills none, and anything over 10 fills all ten. Both show no error.
                Box(
                    modifier = Modifier
                        .background(color = if (idx + 1 <= number) ColorTokens.getOrange() else ColorTokens.getInk5())
                        .weight(1f)
                        .height(4.dp)

                )
            }
        }
    }

}

/**
 * Shows number followed by "/10". The number is printed as given, with no clamping to 0..10.
 */
@Composable
fun ShardNumberText(
    number: Int,
    large: Boolean,
    onOverflow: () -> Unit,
) {
    // alignByBaseline puts the number and "/10" on the same baseline even though their font sizes
    // differ (for example 24sp and 16sp).
    Row {
        // 현재 수치 표시
        Text(
            modifier = if (large) {
                Modifier.padding(top = 8.dp, bottom = 4.dp)
            } else {
                Modifier.padding(vertical = 2.dp)
            }.alignByBaseline(),
            text = "$number",
            color = ColorTokens.getOrange(),
            fontSize = if (large) 28.sp else 24.sp,
            fontWeight = FontWeight.Black,
            maxLines = 1,
            onTextLayout = { layout ->
                if (layout.hasVisualOverflow) {
                    // This runs from onTextLayout, so it can fire on every layout pass of either
                    // text, and more than once for one value.
                    onOverflow()
                }
            },
        )

        // 최대값 표시
        Text(
            modifier = Modifier.padding(end = 16.dp).alignByBaseline(),
            text = "/10",
            color = ColorTokens.getOrange(),
            fontSize = if (large) 20.sp else 16.sp,
            fontWeight = FontWeight.Black,
            maxLines = 1,
            onTextLayout = { layout ->
                if (layout.hasVisualOverflow) {
                    onOverflow()
                }
            },
        )
    }
}
