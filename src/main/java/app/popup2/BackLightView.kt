/*
 * Implementers supply setLights and showTamago. attachLights and lightUp are default methods that
 * forward to them, so either name reaches the same code.
 */
package app.popup2

import jp.cyrinix.code.view.mivetor.BonusEgg
import jp.cyrinix.code.view.purchase.RayBurstView

/** The rotating lights behind a picked egg. */
interface BackLightView {
    fun setLights(yellowLight: RayBurstView, orangeLight: RayBurstView)

    fun showTamago(tamago: BonusEgg)

    fun attachLights(yellowLight: RayBurstView, orangeLight: RayBurstView) = setLights(yellowLight, orangeLight)

    fun lightUp(egg: BonusEgg) = showTamago(egg)
}
