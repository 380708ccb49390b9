/*
 * Draws a bottle gauge in a fixed 51×148 dp box, choosing from the BottleValue's percentage
 * between nothing, a single full-bottle image, or a layered bottle. Layers stack bottom-centered
 * in drawing order: back image, an orange liquid column whose height follows the percentage, the
 * front frame, then a row of digit images for the number. Each digit image comes from
 * getNumberImage, which maps 0–9 to drawables. The percentage acts as a fraction where 1.0 means
 * full.
 */
package view.movement

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res3.DrawableIds
import jp.cyrinix.code.model.movement.BottleValue
import app.theme.compose.ColorTokens

/**
 * 瓶イメージ表示View
 *
 * @param bottleValue 瓶の数値データ
 * @param modifier 修飾子
 */
@Composable
fun ZenviRio(
    bottleValue: BottleValue,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(width = 51.dp, height = 148.dp)
            .background(Color.Transparent),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The branches are tested in order, so exactly 1.0 reaches the full image only because
        // anything above 1.0 is taken first; for example 1.2 leaves an empty transparent box that
        // still occupies 51×148 dp.
        when {
            // 割合が1を超える場合は何も表示しない
            bottleValue.percentage > 1.0 -> {
                // 何も表示しない
            }

            // 割合がちょうど1の場合は専用の画像を表示
            bottleValue.percentage == 1.0 -> {
                // Only an exact 1.0 lands here; a value such as 0.999 still takes the layered path
                // below, showing its digits.
                Image(
                    painter = painterResource(id = DrawableIds.bottleFull),
                    contentDescription = null,
                    modifier = Modifier.size(128.dp)
                )
            }

            // それ以外は瓶と液面、数値を表示
            else -> {
                // 瓶の輪郭を描画
                Image(
                    painter = painterResource(id = DrawableIds.bottleBack),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
                // 液面の色部分を描画
                val liquidShape = if (bottleValue.percentage > 0.95) {
                    // Above 0.95, for example 0.96, the liquid column gets 4 dp rounded top
                    // corners while its bottom edge stays square.
                    Modifier.background(
                        ColorTokens.ff8200,
                        RoundedCornerShape(
                            topStart = 4.dp,
                            topEnd = 4.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                } else {
                    // At 0.95 or below, for example 0.5, the column is a plain rectangle with no
                    // rounding.
                    Modifier.background(ColorTokens.ff8200)
                }
                // Padding comes before fillMaxHeight, so the fraction applies to the height left
                // after the 40 dp top and 6 dp bottom insets. At 0.5 in the 148 dp box the column
                // is (148 − 46) × 0.5 = 51 dp tall and 51 − 22 = 29 dp wide. It sits 6 dp above
                // the bottom because the parent aligns BottomCenter.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 11.dp, end = 11.dp, top = 40.dp, bottom = 6.dp)
                        .fillMaxHeight(bottleValue.percentage.toFloat())
                        .then(liquidShape)
                )
                // 瓶の枠部分を描画
                Image(
                    painter = painterResource(id = DrawableIds.bottleFront),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 6.dp)
                )
                // 数字表示部分
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(top = 26.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Tens digit, ones digit and unit image share a bottom edge and overlap by 2
                    // dp through the negative spacing; when tensDigit is null the row starts with
                    // the ones digit.
                    Row(
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.spacedBy((-2).dp)
                    ) {
                        // 十の位（nullの場合は表示しない）
                        bottleValue.tensDigit?.let { tensDigit ->
                            Image(
                                painter = getNumberImage(tensDigit.toInt()),
                                contentDescription = null,
                                modifier = Modifier.size(width = 15.dp, height = 21.dp)
                            )
                        }
                        // 一の位
                        Image(
                            painter = getNumberImage(bottleValue.onesDigit),
                            contentDescription = null,
                            modifier = Modifier.size(width = 15.dp, height = 21.dp)
                        )
                        // 単位表示
                        Image(
                            painter = painterResource(id = DrawableIds.numberUnit),
                            contentDescription = null,
                            modifier = Modifier.size(width = 15.dp, height = 21.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * 数字に対応する画像リソースを取得
 */
@Composable
private fun getNumberImage(number: Int): Painter = when (number) {
    // Any value outside 0–9, such as 10 or −1, falls through to the zero image instead of failing.
    0 -> painterResource(id = DrawableIds.number0)
    1 -> painterResource(id = DrawableIds.number1)
    2 -> painterResource(id = DrawableIds.number2)
    3 -> painterResource(id = DrawableIds.number3)
    4 -> painterResource(id = DrawableIds.number4)
    5 -> painterResource(id = DrawableIds.number5)
    6 -> painterResource(id = DrawableIds.number6)
    7 -> painterResource(id = DrawableIds.number7)
    8 -> painterResource(id = DrawableIds.number8)
    9 -> painterResource(id = DrawableIds.number9)
    else -> painterResource(id = DrawableIds.number0)
}
