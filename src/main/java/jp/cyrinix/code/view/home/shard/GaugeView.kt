/*
 * Draws a horizontal gauge of ten equal segments inside a rounded clip, storing the fill as a
 * percentage. setValue jumps straight to a segment count. animateAddValue grows the fill, and
 * animateReset fades the fill out and then empties it. Every path ends in setCurrentPercentage,
 * which reports each change in the whole-segment count through onValueChanged. onLayout rebuilds
 * the clip that onDraw applies before it paints the background, the fill and the dividers.
 */
package jp.cyrinix.code.view.home.shard

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import res.Colors

class GaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    companion object

    private val cornerRadiusDp = 4f

    /**
     * Converted to pixels on each read, so at density 2.0 the 4dp radius becomes 8px.
     */
    private val cornerRadius
        get() = cornerRadiusDp * resources.displayMetrics.density

    private val dividerWidthDp = 2f

    private val dividerWidth
        get() = dividerWidthDp * resources.displayMetrics.density

    /**
     * Segment count, and also the unit of setValue and animateAddValue: one unit of value is 10
     * percent.
     */
    private val dividerCount = 10

    private val clipPath = Path()

    private val growAnimator: ValueAnimator = ValueAnimator()

    private val resetAnimator: ValueAnimator = ValueAnimator()

    private val backgroundPaint: Paint

    private val fillPaint: Paint

    private val dividerPaint: Paint

    private var currentPercentage: Float = 0f

    /**
     * Fill opacity from 0 to 1. Only animateReset lowers it, and it is set back to 1 when that
     * reset ends.
     */
    private var fillAlpha: Float = 1f

    var onValueChanged: (value: Int) -> Unit = {}

    init {
        // 线性插值器
        growAnimator.interpolator = LinearInterpolator()
        resetAnimator.interpolator = LinearInterpolator()

        // 背景画笔
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, Colors.gaugeBackground)
        }

        // 填充画笔
        fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, Colors.gaugeFill)
        }

        // 分隔线画笔
        dividerPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = dividerWidth
            color = ContextCompat.getColor(context, Colors.gaugeDivider)
        }
    }

    fun setValue(value: Int) {
        // Maps segments to percent with no animation, so value 3 gives 3 / 10 * 100 = 30%.
        setCurrentPercentage(value / dividerCount.toFloat() * 100)
        invalidate()
    }

    private fun updateFillAlpha(animation: ValueAnimator) {
        fillAlpha = animation.animatedValue as Float
        invalidate()
    }

    private fun updatePercentage(animation: ValueAnimator) {
        setCurrentPercentage(animation.animatedValue as Float)
        invalidate()
    }

    private fun setCurrentPercentage(percentage: Float) {
        // Both counts are truncated. Going from 35% (3) to 42% (4) fires onValueChanged(4), while
        // going from 35% to 39% fires nothing.
        val prev = (dividerCount * (currentPercentage / 100)).toInt()
        currentPercentage = percentage
        val now = (dividerCount * (percentage / 100)).toInt()
        if (prev != now) {
            onValueChanged(now)
        }
    }

    fun cancelAnimations() {
        // Android's cancel still delivers onAnimationEnd, so the end callbacks of both animators
        // run here.
        growAnimator.cancel()
        resetAnimator.cancel()
    }

    fun animateReset(onAnimationEnd: () -> Unit) {
        // Cancel runs while the old listeners are still attached, so an earlier reset's end
        // handler runs once. The new fade then starts from the current alpha, which is not
        // necessarily 1.
        resetAnimator.cancel()
        resetAnimator.removeAllListeners()
        resetAnimator.removeAllUpdateListeners()
        resetAnimator.setFloatValues(fillAlpha, 0f)
        resetAnimator.duration = 200

        resetAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Restores full opacity for the next fill and drops to 0%, which reports 0 if any
                // segment was filled.
                fillAlpha = 1f
                setCurrentPercentage(0f)
                onAnimationEnd()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        resetAnimator.addUpdateListener {
            updateFillAlpha(it)
        }
        resetAnimator.start()
    }

    fun animateAddValue(
        value: Int,
        onAnimationEnd: () -> Unit
    ) {
        val valueInPercent = value / dividerCount.toFloat() * 100

        growAnimator.cancel()
        growAnimator.removeAllListeners()
        growAnimator.removeAllUpdateListeners()

        // Growth stops at a full gauge, so at 90% adding 3 segments (30%) targets 100%.
        val targetPercentage = minOf(
            100f,
            currentPercentage + valueInPercent
        )

        growAnimator.setFloatValues(currentPercentage, targetPercentage)
        // Takes 15 ms per percent requested, so 3 segments take 450 ms even when the cap shortens
        // the distance.
        growAnimator.duration = (15 * valueInPercent).toLong()
        growAnimator.addListener(AnimationEndListener(onAnimationEnd))
        growAnimator.addUpdateListener {
            updatePercentage(it)
        }
        growAnimator.start()
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
    }

    private fun drawFill(canvas: Canvas) {
        val fillWidth = width * (currentPercentage / 100)
        val fillHeight = height.toFloat()
        // Scales alpha to the paint's 0..255 range, so 0.5 becomes 128.
        fillPaint.alpha = (fillAlpha * 255).roundToInt()
        canvas.drawRect(0f, 0f, fillWidth, fillHeight, fillPaint)
    }

    private fun drawDividers(canvas: Canvas) {
        for (i in 1 until dividerCount) {
            // Nine lines, at 10% to 90% of the width. The edges get none because the loop skips 0
            // and dividerCount.
            val x = width * (i.toFloat() / dividerCount)
            canvas.drawLine(x, 0f, x, height.toFloat(), dividerPaint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clipping first rounds the corners of everything drawn after it.
        canvas.clipPath(clipPath)
        drawBackground(canvas)
        drawFill(canvas)
        drawDividers(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Rebuilt on each layout in local coordinates, so the clip follows size changes.
        clipPath.reset()
        clipPath.addRoundRect(
            0f,
            0f,
            (right - left).toFloat(),
            (bottom - top).toFloat(),
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )
    }
}
