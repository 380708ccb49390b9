/*
 * Drives two ray-burst lights for egg effects, and setLights must run before showTamago because
 * both lights are lateinit. showTamago ignores an egg whose bonus point is below the last shown
 * one. Otherwise it hides or spins lights according to the egg's size and records the egg. Each
 * spinning light gets an endless ObjectAnimator, kept in rotators so that a new one or hideLight
 * cancels the old. It also gets a view Animation, and the end of the yellow light's Animation
 * clears lastTamago so any egg can show again.
 */
package jp.cyrinix.code.view.mivetor

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import jp.cyrinix.code.view.purchase.RayBurstView
import app.popup2.BackLightView
import app.resources.AnimationResIds

/**
 * バックライト制御クラス
 */
class MiveTorAnimator : BackLightView {

    /**
     * Reading either light before setLights throws UninitializedPropertyAccessException.
     */
    private lateinit var yellowLight: RayBurstView

    private lateinit var orangeLight: RayBurstView

    /**
     * 最後に表示した演出
     */
    private var lastTamago: BonusEgg? = null

    /**
     * ライトごとの回転アニメーター
     */
    private val rotators = mutableMapOf<RayBurstView, ObjectAnimator>()

    /**
     * ライトを設定します。
     */
    override fun setLights(yellowLight: RayBurstView, orangeLight: RayBurstView) {
        this.yellowLight = yellowLight
        this.orangeLight = orangeLight
    }

    /**
     * 演出を表示します。
     *
     * 表示が重なった場合は、上位の演出のみ表示します。
     *
     * @param tamago             タマゴ演出
     */
    override fun showTamago(tamago: BonusEgg) {
        // Unavailable eggs change nothing, not even lastTamago.
        if (!tamago.isAvailable) {
            return
        }

        // With no previous egg, or one without a bonus, lastPoint stays 0.
        var lastPoint = 0
        lastTamago?.let {
            lastPoint = it.bonus?.point ?: 0
        }

        // An available egg with a null bonus throws NullPointerException here.
        val currentPoint = tamago.bonus!!.point

        // 重なり判定
        if (lastPoint > currentPoint) {
            // Equal points pass, so with a last point of 500, a 300 egg is dropped but another 500
            // replaces it.
            return
        }

        when (tamago.size) {
            BonusEgg.PointSize.SMALL -> {
                // 小ライトの場合、点灯しない。
                hideLight(yellowLight)
                hideLight(orangeLight)
            }
            BonusEgg.PointSize.MEDIUM -> {
                hideLight(orangeLight)
                animateLight(yellowLight, tamago, onEnd = ::clearLastTamago)
            }
            BonusEgg.PointSize.LARGE -> {
                // The orange light spins the opposite way and ends with doNothing, so only the
                // yellow light's animation end clears lastTamago.
                animateLight(orangeLight, tamago, animate = false)
                animateLight(yellowLight, tamago, onEnd = ::clearLastTamagoAfterLarge)
            }
        }

        // A SMALL egg is also stored, and it starts no animation to clear it, so it keeps blocking
        // lower points until a later medium or large animation ends.
        lastTamago = tamago
    }

    private fun animateLight(
        light: RayBurstView,
        tamago: BonusEgg,
        animate: Boolean = true,
        onEnd: () -> Unit = ::doNothing,
    ): Animation {

        light.visibility = View.VISIBLE
        light.setCenter(tamago.centerX, tamago.centerY)

        // Both values spin endlessly; the flag only picks the direction.
        val rotateX = if (animate) -360F else 360F
        // Cancels any rotator already on this light so two animators never drive the same
        // property.
        rotators.remove(light)?.cancel()
        // ObjectAnimator finds the property by name, so the light needs a matching
        // setAnimationAngle setter.
        val objectAnimator = ObjectAnimator.ofFloat(light, "animationAngle", 0F, rotateX)
        rotators[light] = objectAnimator
        // One full turn per 6000 ms, at constant speed, repeating until cancelled.
        objectAnimator.duration = 6000
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.repeatCount = ValueAnimator.INFINITE
        objectAnimator.start()

        // This resource animation runs beside the rotator, and only its end, not the endless
        // rotator, calls onEnd.
        val animation =
            AnimationUtils.loadAnimation(light.context, AnimationResIds.lightRotation)

        // アニメーションリスナー
        val listener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                onEnd()
            }
        }
        animation.setAnimationListener(listener)

        light.startAnimation(animation)

        return animation
    }

    private fun clearLastTamago() {
        lastTamago = null
    }

    private fun clearLastTamagoAfterLarge() {
        clearLastTamago()
    }

    /**
     * ライトを非表示にします。
     *
     * @param light ライト
     */
    private fun hideLight(light: RayBurstView) {
        // Stops both the rotator and the view animation; INVISIBLE keeps the light's layout space.
        rotators.remove(light)?.cancel()
        light.clearAnimation()
        light.visibility = View.INVISIBLE
    }

    private fun doNothing() {
    }
}
