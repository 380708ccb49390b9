package jp.cyrinix.code.view.mivetor

import analytics.SoundEffectPlayer
import android.widget.FrameLayout
import jp.cyrinix.code.model.purchase.Bonus

/**
 * One egg as the manager and the back light see it: its bonus, centre, pick state and the
 * size class of its points.
 */
abstract class BonusEgg {
  enum class PointSize { SMALL, MEDIUM, LARGE }

  abstract val bonus: Bonus
  abstract val centerX: Int
  abstract val centerY: Int
  abstract val isPicked: Boolean
  abstract val isFinished: Boolean
  abstract val layout: FrameLayout
  abstract val pointSize: PointSize
  abstract val isTamaruPoint: Boolean

  /** The back light shows for tamaru points, whose size class it takes. */
  val isAvailable: Boolean get() = isTamaruPoint
  val size: PointSize get() = pointSize

  abstract fun animate(soundHelper: SoundEffectPlayer, onAnimationEnd: () -> Unit)
}
