/*
 * Runs a screen where the user picks bonus eggs by touch. bind stores the views, copies the
 * bonuses into remainingBonuses and installs a touch listener on the background that picks any
 * unpicked egg near the finger. Picking an egg starts its animation, lights the back light,
 * reports the bonus and reports the new remaining count. Each egg's animation end calls show,
 * which lays out the next batch only after every egg on screen has finished, and calls close once
 * no bonuses are left. bind must run before show or hide, because they read the lateinit fields it
 * sets.
 */
package jp.cyrinix.code.view.mivetor

import analytics.SoundEffectPlayer
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import app.popup2.BackLightView
import jp.cyrinix.code.model.purchase.Bonus
import kotlin.math.abs
import kotlin.math.min
import kotlin.random.Random
import app.resources.DrawableResIds
import jp.cyrinix.code.view.mivetor.MiveTorView.Spacing

class BonusEggManager : MiveTorView {
  companion object {
    /**
     * Five image sets; randomSpacing gives each egg one at random, and BonusEggView reads first to
     * fifth as the egg, open, shaking, star and second star images.
     */
    private val spacings = listOf(
      Spacing(
        DrawableResIds.egg1, DrawableResIds.eggOpen1, DrawableResIds.eggShaking1, DrawableResIds.eggStar1, DrawableResIds.eggStarAlt1
      ),
      Spacing(
        DrawableResIds.egg2, DrawableResIds.eggOpen2, DrawableResIds.eggShaking2, DrawableResIds.eggStar2, DrawableResIds.eggStarAlt2
      ),
      Spacing(
        DrawableResIds.egg3, DrawableResIds.eggOpen3, DrawableResIds.eggShaking3, DrawableResIds.eggStar3, DrawableResIds.eggStarAlt3
      ),
      Spacing(
        DrawableResIds.egg4, DrawableResIds.eggOpen4, DrawableResIds.eggShaking4, DrawableResIds.eggStar4, DrawableResIds.eggStarAlt4
      ),
      Spacing(
        DrawableResIds.egg5, DrawableResIds.eggOpen5, DrawableResIds.eggShaking5, DrawableResIds.eggStar5, DrawableResIds.eggStarAlt5
      )
    )
  }

  /**
   * The batch now on screen; removeEggViews empties it before each new batch.
   */
  private val eggs: MutableList<BonusEggView> = mutableListOf()
  private lateinit var listener: MiveTorView.BonusListener
  /**
   * Bonuses not yet placed on screen; takeNext removes them from the front.
   */
  private lateinit var remainingBonuses: MutableList<Bonus>
  private lateinit var layoutBg: ViewGroup
  private lateinit var codeCoinPanelImageView: ImageView
  private lateinit var tamaruPointPanelImageView: ImageView
  private lateinit var context: Context
  private lateinit var backLight: BackLightView
  /**
   * Multiplies the touch box here and the egg size in BonusEggView.
   */
  private var scale: Float = 0f

  override fun bind(
    context: Context,
    bonuses: List<Bonus>,
    codeCoinPanelImageView: ImageView,
    tamaruPointPanelImageView: ImageView,
    layoutBg: ViewGroup,
    backLight: BackLightView,
    scale: Float,
    soundHelper: SoundEffectPlayer,
    listener: MiveTorView.BonusListener
  ) {
    this.context = context
    this.codeCoinPanelImageView = codeCoinPanelImageView
    this.tamaruPointPanelImageView = tamaruPointPanelImageView
    this.layoutBg = layoutBg
    this.backLight = backLight
    this.scale = scale
    this.listener = listener
    // A copy, so takeNext and hide never change the caller's list.
    remainingBonuses = bonuses.toMutableList()

    layoutBg.setOnTouchListener { view, event ->
      when (event.action) {
              // Picks every egg not yet picked that lies under the finger
              MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val intersectEggs =
                  eggs.filter {
                    // Hit box is 30*scale across and 40*scale down from the centre, so with scale
                    // 2 a touch counts within 60 px sideways and 80 px vertically; picked eggs are
                    // skipped, so repeated MOVE events pick an egg once.
                    !it.isPicked && abs(event.x - it.centerX) <= 30 * scale &&
                      abs(event.y - it.centerY) <= 40 * scale
                  }
                // One event can pick several eggs if their boxes overlap.
                intersectEggs.forEach { selectEgg(soundHelper, it) }
              }

              MotionEvent.ACTION_UP -> {
                // The listener consumes the event, so performClick is called on release to keep
                // the view's click handling.
                view.performClick()
              }
            }
            // Returning true for every event keeps MOVE and UP events coming after DOWN.
            true
    }
    // On the first bind eggs is empty, so this reports the full bonus count.
    notifyIndexChanged()
  }

  private fun BonusEggManager.selectEgg(
    soundHelper: SoundEffectPlayer,
    egg: BonusEggView
  ) {
    // animate marks the egg picked at once, so the count reported below already drops by one; show
    // is the end callback, so each finished egg tries to advance the batch.
    egg.animate(soundHelper) { show() }
    backLight.lightUp(egg)
    listener.onBonusSelected(egg.bonus)
    notifyIndexChanged()
  }

  // Once every egg on screen has finished its animation, lays out the next batch of up to four
  override fun show() {
    // Unpicked eggs are never finished, so a batch only advances once all its eggs are picked and
    // done; an empty list passes, which lets the first call lay out the first batch.
    if (eggs.all { it.isFinished }) {
      removeEggViews()
      val h = layoutBg.height
      val w = layoutBg.width
      // Integer maths: with h = 1100 the eggs sit at y = 600.
      val startY = 6 * h / 11
      val size = min(4, remainingBonuses.size)
      // With w = 900: two eggs at 350 and 550, three at 180, 450 and 720, four at 150, 350, 550
      // and 750.
      when (size) {
        0 -> close()
        1 -> addEgg(remainingBonuses.takeNext(), w / 2, startY)
        2 -> {
          val r = w / 9
          addEgg(remainingBonuses.takeNext(), w / 2 - r, startY)
          addEgg(remainingBonuses.takeNext(), w / 2 + r, startY)
        }
        3 -> {
          val d = 3 * w / 10
          addEgg(remainingBonuses.takeNext(), w / 2 - d, startY)
          addEgg(remainingBonuses.takeNext(), w / 2, startY)
          addEgg(remainingBonuses.takeNext(), w / 2 + d, startY)
        }
        4 -> {
          val d = w / 3
          val r = w / 9
          addEgg(remainingBonuses.takeNext(), w / 2 - d, startY)
          addEgg(remainingBonuses.takeNext(), w / 2 - r, startY)
          addEgg(remainingBonuses.takeNext(), w / 2 + r, startY)
          addEgg(remainingBonuses.takeNext(), w / 2 + d, startY)
        }
      }
    }
  }

  /**
   * Clears both lists, so close reports a count of zero.
   */
  override fun hide() {
    removeEggViews()
    remainingBonuses.clear()
    close()
  }

  /**
   * A null bonus is skipped; the batch size is capped by the list size, so takeNext does not run
   * out here.
   */
  private fun addEgg(bonus: Bonus?, x: Int, y: Int) {
    if (bonus != null) {
      val egg = BonusEggView()
      egg.bind(
        codeCoinPanelImageView,
        tamaruPointPanelImageView,
        layoutBg,
        scale,
        context,
        bonus,
        x,
        y,
        randomSpacing()
      )
      layoutBg.addView(egg.layout)
      eggs.add(egg)
    }
  }

  private fun close() {
    notifyIndexChanged()
    listener.onClose()
  }

  private fun notifyIndexChanged() {
    // Unplaced plus on-screen unpicked: 7 bonuses with a batch of 4 placed and 1 picked gives 3 +
    // 3 = 6.
    listener.onIndexChanged(remainingBonuses.size + eggs.count { !it.isPicked })
  }

  private fun randomSpacing(): Spacing {
    return spacings[Random.nextInt(spacings.size)]
  }

  private fun MutableList<Bonus>.takeNext(): Bonus? {
    val next = firstOrNull()
    if (next != null) {
      remove(next)
    }
    return next
  }

  private fun removeEggViews() {
    // View removal is posted to run later while the list clears now, so old views may stay
    // attached briefly while the new batch is added.
    eggs.forEach { layoutBg.post { layoutBg.removeView(it.layout) } }
    eggs.clear()
  }
}
