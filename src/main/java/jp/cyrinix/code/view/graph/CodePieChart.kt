/*
 * Draws a ring chart from entries, where each arc sweeps a share of 360° equal to its value over
 * the total, laid clockwise from 12 o'clock in list order. onDraw rebuilds all geometry from the
 * current width and height, then walks the entries once to draw each arc. For arcs of at least 45°
 * it also draws a colored label outside the ring, using a shared origin point that is rotated step
 * by step. White separator lines from the center to the segment boundaries are drawn last, over
 * the arcs.
 */
package jp.cyrinix.code.view.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange

import kotlin.math.roundToInt

/**
 * 各項目の割合を円グラフで描画し、項目名のラベルを添える View
 */
class CodePieChart
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : View(context, attrs, defStyleAttr, defStyleRes) {
        // value sets the arc's share of the total and should be non-negative, color paints both
        // the arc and its label, and at most 12 characters of name are shown.
        data class PieEntry(
            @FloatRange(from = 0.0, to = Double.POSITIVE_INFINITY)
            val value: Float,
            @ColorInt
            val color: Int,
            val name: String,
        )

        companion object {
            /**
             * Canvas angles run clockwise from 3 o'clock, so -90° starts the first segment at 12
             * o'clock.
             */
            private const val START_ANGLE = -90.0f
            private const val END_ANGLE = 360.0f
        }

        // NOTE ライン太い
        private val graphStrokedWidthDp = 40.0f
        private val graphStrokedWidth: Float
            get() = graphStrokedWidthDp * resources.displayMetrics.density

        private val graphVerticalMarginDp = 22f
        private val graphVerticalMargin: Float
            get() = graphVerticalMarginDp * resources.displayMetrics.density

        private val graphRect = RectF()
        // STROKE style makes drawArc paint a band of strokeWidth centered on graphRect's outline
        // rather than a filled wedge.
        private val graphPaint =
            Paint().apply {
                this.isAntiAlias = true
                this.style = Paint.Style.STROKE
            }
        // Reset in onDraw to the ring's outer edge at 12 o'clock, then rotated in place by each
        // sweep so the separators land on segment boundaries.
        private val outerPoint = PointF() // separator の外側端の相対座標原点

        private val graphSeparatorWidthDp = 1.0f
        private val graphSeparatorWidth: Float
            get() = graphSeparatorWidthDp * resources.displayMetrics.density

        private val separatorPaint =
            Paint().apply {
                this.isAntiAlias = true
                this.strokeWidth = graphSeparatorWidth
                this.color = Color.WHITE
            }

        private val labelLineSpacingDp = 2.0f
        private val labelLineSpacing: Float
            get() = labelLineSpacingDp * resources.displayMetrics.density

        private val labelMarginDp = 8.0f
        private val labelMargin: Float
            get() = labelMarginDp * resources.displayMetrics.density

        // Reset in onDraw to labelMargin above the ring's top edge, then rotated cumulatively to
        // sit outside each segment's midpoint.
        private val labelOrigin = PointF() // label の相対座標原点

        private val labelTextSizeDp = 12.0f
        private val labelTextSize: Float
            get() = labelTextSizeDp * resources.displayMetrics.density

        private val labelPaint =
            TextPaint().apply {
                this.isAntiAlias = true
                this.textSize = labelTextSize
                this.typeface = Typeface.DEFAULT_BOLD
            }

        var entries: List<PieEntry> = listOf()
            set(value) {
                field = value
                invalidate()
            }

        // segmentAngle is a midpoint between -90 and 270: above 90 the label lies on the left half
        // and ends at the origin, exactly 90 (6 o'clock) centers it, and below 90 it starts at the
        // origin.
        private fun getLabelX(
            textLine: String,
            segmentAngle: Float,
        ): Float {
            val textLineWidth = labelPaint.measureText(textLine)
            val roundedAngle = segmentAngle.roundToInt()
            val xOffset =
                when {
                    roundedAngle > 90 -> -textLineWidth
                    roundedAngle == 90 -> -textLineWidth / 2
                    else -> 0f // 90 未満
                }

            return labelOrigin.x + xOffset
        }

        // Returns the first line's baseline by interpolating with a 0 to 1 ratio per quadrant, so
        // text hangs below the origin at 6 o'clock, sits above it at 12 o'clock and is centered at
        // 3 and 9 o'clock. For example, one 12px line at -45° gives ratio 0.5 and an offset of 6 ×
        // 0.5 = 3px.
        private fun getLabelY(
            textLines: List<String>,
            segmentAngle: Float,
        ): Float {
            val ratio: Float
            val lineSpacingSum = labelTextSize + labelLineSpacing / 2f
            val yOffset: Float =
                when {
                    // Upper-right quadrant: for two lines at 12 o'clock the offset is -(textSize +
                    // spacing), which puts the second baseline on the origin.
                    segmentAngle <= 0.0f -> {
                        if (textLines.size == 1) {
                            ratio = segmentAngle / START_ANGLE
                            labelTextSize / 2 * (1.0f - ratio)
                        } else {
                            ratio = segmentAngle / START_ANGLE
                            -labelLineSpacing / 2f - lineSpacingSum * ratio
                        }
                    }

                    // Upper-left quadrant: ratio grows from 0 at 9 o'clock to 1 at 12 o'clock.
                    segmentAngle >= 180.0f -> {
                        if (textLines.size == 1) {
                            ratio = (segmentAngle - 180) / 90.0f
                            labelTextSize / 2 * (1.0f - ratio)
                        } else {
                            ratio = (segmentAngle - 180) / 90.0f
                            -labelLineSpacing / 2f - lineSpacingSum * ratio
                        }
                    }

                    // Lower-left quadrant: one line at 90 gets an offset of the full textSize, so
                    // its top meets the origin.
                    segmentAngle >= 90.0f -> {
                        if (textLines.size == 1) {
                            ratio = (segmentAngle - 90.0f) / 90.0f
                            labelTextSize / 2f + labelTextSize / 2f * (1.0f - ratio)
                        } else {
                            ratio = (segmentAngle - 90.0f) / 90.0f
                            -labelLineSpacing / 2f * ratio + lineSpacingSum * (1.0f - ratio)
                        }
                    }

                    else -> {
                        // 0 < segmentAngle < 90
                        if (textLines.size == 1) {
                            ratio = segmentAngle / 90.0f
                            labelTextSize / 2f + labelTextSize / 2f * ratio
                        } else {
                            ratio = segmentAngle / 90f
                            -labelLineSpacing / 2 * (1.0f - ratio) + lineSpacingSum * ratio
                        }
                    }
                }

            return labelOrigin.y + yOffset
        }

        private fun fitsHorizontally(
            labelX: Float,
            textLine: String,
        ): Boolean {
            return (labelX >= 0f) && (labelX + labelPaint.measureText(textLine) <= width)
        }

        // ラベルが縦方向に View 内へ収まるか
        private fun fitsVertically(
            labelY: Float,
            textLines: List<String>,
            segmentAngle: Float,
        ): Boolean {
            // For the upper half, only the first line's top (baseline minus text size) is checked
            // against the top of the view; otherwise the last line's baseline is checked against
            // the bottom.
            return if ((segmentAngle <= 0.0f) || (segmentAngle >= 180.0f)) {
                (labelY - labelTextSize) >= 0f
            } else {
                (labelY + labelTextSize * (textLines.size - 1) + labelLineSpacing * (textLines.size - 1)) <= height.toFloat()
            }
        }

        // Rotates point in place about the ring's center; positive degrees turn clockwise on
        // screen because y grows downward.
        private fun rotatePoint(
            point: PointF,
            degrees: Float,
        ) {
            val rotateMatrix = Matrix()
            rotateMatrix.setRotate(degrees, graphRect.centerX(), graphRect.centerY())

            val point0 = floatArrayOf(point.x, point.y)
            rotateMatrix.mapPoints(point0)
            point.set(point0[0], point0[1])
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            graphPaint.strokeWidth = graphStrokedWidth

            // The stroke straddles this diameter, so the outer edge stays graphVerticalMargin from
            // the top and bottom. For example, a height of 300px at density 1 gives 300 - 44 - 40
            // = 216, an outer radius of 128 and a top edge at 22px.
            val graphSize: Float = (height.toFloat() - graphVerticalMargin * 2f - graphStrokedWidth)

            graphRect.apply {
                this.left = (width - graphSize) / 2f
                this.top = (height - graphSize) / 2f
                this.right = (width + graphSize) / 2f
                this.bottom = (height + graphSize) / 2f
            }

            val total = entries.map { it.value }.toFloatArray().sum()
            // Center-line radius plus half the stroke, which is the distance to the ring's outer
            // edge.
            val outerPointOffset = graphSize / 2f + graphStrokedWidth / 2f
            // Both points must be reset here because later steps rotate them in place; without the
            // reset they would keep turning across redraws.
            labelOrigin.set(
                graphRect.centerX(),
                graphRect.centerY() - outerPointOffset - labelMargin,
            )
            outerPoint.set(graphRect.centerX(), graphRect.centerY() - outerPointOffset)
            val segmentSweepAngles = mutableListOf<Float>()
            var segmentStartAngle = START_ANGLE
            var segmentSweepAngle: Float
            var totalPreviousSweepAngle = 0.0f
            entries.forEach { pieEntry ->
                // アーク描画
                graphPaint.color = pieEntry.color
                // For example, values 1, 2 and 1 give a total of 4 and sweeps of 90°, 180° and
                // 90°.
                segmentSweepAngle = END_ANGLE * (pieEntry.value / total)
                canvas?.drawArc(graphRect, segmentStartAngle, segmentSweepAngle, false, graphPaint)

                // ラベル描画
                val segmentRotateAngle = totalPreviousSweepAngle / 2f + segmentSweepAngle / 2f
                // Half the previous sweep plus half this sweep moves the origin from the last
                // midpoint to this one. Sweeps of 90, 180 and 90 rotate by 45, 135 and 135,
                // reaching 45°, 180° and 315°. This runs for every segment, labeled or not.
                rotatePoint(labelOrigin, segmentRotateAngle)

                // Only arcs with at least an eighth of the total get a label.
                if (segmentSweepAngle >= 45.0f) {
                    labelPaint.color = pieEntry.color
                    val textLines = mutableListOf<String>() // 書き込む表示用のラベル
                    val labelName = pieEntry.name.take(12)
                    val segmentAngle = segmentStartAngle + segmentSweepAngle / 2f
                    var labelX = 0f
                    var labelY = 0f
                    val labelNameLength = labelName.length

                    var showName = true // if should show name
                    // Tries the 12-character prefix, then ever shorter ones, stopping at the first
                    // that fits on one line or split over two. If none fits, textLines stays empty
                    // and no label is drawn.
                    run showNameLoop@{
                        repeat(labelNameLength) { i ->
                            val textLine = labelName.take(labelNameLength - i) // remaining text

                            labelX = getLabelX(textLine, segmentAngle)
                            labelY =
                                getLabelY(
                                    textLines = listOf(textLine),
                                    segmentAngle = segmentAngle,
                                )

                            if (!fitsHorizontally(labelX, textLine)) {
                                if (showName) {
                                    run showNameInner@{
                                        // An odd length gives the top half the extra character, so
                                        // 5 characters split 3 and 2.
                                        val labelSplitIndex = kotlin.math.ceil(textLine.length / 2f).toInt()
                                        val textLineTopSplit = textLine.substring(0, labelSplitIndex)
                                        val textLineBottomSplit = textLine.substring(labelSplitIndex)
                                        val splitTextLines = listOf(
                                            textLineTopSplit,
                                            textLineBottomSplit,
                                        )
                                        labelX =
                                            getLabelX(
                                                textLine = textLineTopSplit,
                                                segmentAngle = segmentAngle,
                                            )
                                        labelY =
                                            getLabelY(
                                                textLines = splitTextLines,
                                                segmentAngle = segmentAngle,
                                            )

                                        // Once a split overflows vertically, splitting is disabled
                                        // for every shorter prefix.
                                        if (!fitsVertically(labelY, splitTextLines, segmentAngle)) {
                                            showName = false

                                            return@showNameInner
                                        }

                                        // Only the top half's width is checked before both halves
                                        // are accepted.
                                        if (fitsHorizontally(labelX, textLineTopSplit)) {
                                            textLines.add(
                                                textLineTopSplit,
                                            )

                                            val outputLabelTextBottom =
                                                if (textLineTopSplit + textLineBottomSplit == pieEntry.name) {
                                                    textLineBottomSplit
                                                } else {
                                                    textLineBottomSplit.dropLast(1) + "…"
                                                }
                                            textLines.add(
                                                outputLabelTextBottom,
                                            )

                                            return@showNameLoop
                                        }
                                    }
                                }
                            } else {
                                // Anything shorter than the full name has its last character
                                // replaced by an ellipsis.
                                val outputLabelTextTop = if (textLine == pieEntry.name) {
                                    textLine
                                } else {
                                    textLine.dropLast(1) + "…"
                                }
                                textLines.add(
                                    outputLabelTextTop,
                                )
                                return@showNameLoop
                            }
                        }
                    }

                    // ラベル書き込み
                    textLines.forEachIndexed { index, line ->
                        canvas?.drawText(
                            line,
                            labelX,
                            labelY + (index * labelTextSize) + (index * labelLineSpacing),
                            labelPaint,
                        )
                    }
                }

                segmentStartAngle += segmentSweepAngle
                segmentSweepAngles.add(segmentSweepAngle)
                totalPreviousSweepAngle = segmentSweepAngle
            }

            // A single entry fills the whole ring, so it needs no boundary line.
            if (segmentSweepAngles.size > 1) {
                // Each line is drawn before rotating by that segment's sweep, so lines fall at
                // segment starts; sweeps of 90, 180 and 90 give lines at 0°, 90° and 270° from 12
                // o'clock.
                for (i in segmentSweepAngles) {
                    canvas?.drawLine(
                        graphRect.centerX(),
                        graphRect.centerY(),
                        outerPoint.x,
                        outerPoint.y,
                        separatorPaint,
                    )
                    rotatePoint(outerPoint, i)
                }
            }
        }
    }
