/*
 * Builds a Compose shape for a speech balloon: a small pointer on top joined to a rounded
 * rectangle below it. The constructor's DpSize sets the pointer's height and width. createOutline
 * converts those to pixels with the supplied density, works out where the pointer starts, and
 * traces one closed Path clockwise, starting and ending at the pointer's lower-left point.
 */
package app.tutorial

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.min

class BalloonShape(private val size: DpSize) : Shape {
    /**
     * The rectangle part spans from y = heightOfTriangle down to size.height, so the outline's
     * height must be larger than the pointer height.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // Destructuring lets the five pixel values computed inside the density scope be used as
        // plain locals when the path is built.
        val (
            heightOfTriangle,
            widthOfTriangle,
            startXOfTriangle,
            radius,
            acuteRadius,
            )
                = with(density) {
            // This local data class exists only to carry the five values out of the with(density)
            // block with generated componentN functions.
            data class BalloonShapeSize(
                val heightOfTriangle: Float,
                val widthOfTriangle: Float,
                val startXOfTriangle: Float,
                val radius: Float,
                val acuteRadius: Float,
            )

            // startXOfTriangle is the smaller of 30% of the outline width and the pointer width,
            // so the pointer never starts further right than its own width. For example, with
            // width 100 and pointer width 40 it is min(30, 40) = 30.
            BalloonShapeSize(
                heightOfTriangle = this@BalloonShape.size.height.toPx(),
                widthOfTriangle = this@BalloonShape.size.width.toPx(),
                startXOfTriangle = min(
                    a = size.width * 0.3f,
                    b = this@BalloonShape.size.width.toPx(),
                ),
                radius = 32.dp.toPx(),
                acuteRadius = 12.dp.toPx(),
            )
        }

        // Each arcTo uses forceMoveTo = false, so a straight segment joins the current point to
        // the start of the next arc. Every corner oval is radius wide, which makes the rounding
        // radius half of 32dp.
        return Outline.Generic(
            path = Path().apply {
                // Clearing the path here gives the moveTo below a clean starting contour.
                reset()

                /// 上部の四角形の左上を(0,0)としたうえで、三角形の部分を描く
                moveTo(startXOfTriangle, heightOfTriangle)  // 左下からスタート
                /// 三角形の左下の角
                arcTo(
                    rect = Rect(
                        offset = Offset(startXOfTriangle, 0f),
                        size = Size(acuteRadius, acuteRadius),
                    ),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 135f,
                    forceMoveTo = false,
                )
                /// 三角形の右下の角
                lineTo(
                    x = startXOfTriangle + widthOfTriangle,
                    y = heightOfTriangle,
                )
                /// 四角形の右上の角を描く
                arcTo(
                    rect = Rect(
                        offset = Offset(
                            x = size.width - radius,
                            y = heightOfTriangle,
                        ),
                        size = Size(
                            width = radius,
                            height = radius,
                        )
                    ),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                // 四角形の右下を描く
                arcTo(
                    rect = Rect(
                        offset = Offset(
                            x = size.width - radius,
                            y = size.height - radius,
                        ),
                        size = Size(
                            width = radius,
                            height = radius,
                        )
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                // 四角形の左下を描く
                arcTo(
                    rect = Rect(
                        offset = Offset(
                            x = 0f,
                            y = size.height - radius,
                        ),
                        size = Size(
                            width = radius,
                            height = radius,
                        )
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                // 四角形の左上を描く
                arcTo(
                    rect = Rect(
                        offset = Offset(
                            x = 0f,
                            y = heightOfTriangle,
                        ),
                        size = Size(
                            width = radius,
                            height = radius,
                        )
                    ),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                // 始点に戻って閉じる
                close()
            }
        )
    }
}
