/*
 * Shows one bonus egg and plays its opening when picked. bind inflates the layout, sizes and
 * centres it on the given point, sets the egg images from the chosen image set and starts the idle
 * animation. animate sets isPicked straight away, plays the opening, coin and point animations,
 * and sets isFinished and calls the given callback when a closing animation ends. The manager
 * reads centerX and centerY for hit testing, layout to attach the view, and the two flags to
 * decide when to show the next batch. bind must run before animate, which reads the fields bind
 * sets.
 */
package jp.cyrinix.code.view.mivetor

import analytics.SoundEffectPlayer
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import databinding.BonusEggBinding
import jp.cyrinix.code.model.purchase.Bonus
import app.resources.AnimationResIds
import app.resources.DrawableResIds
import java.util.Locale

class BonusEggView : BonusEgg() {
  /**
   * Null until bind; animate does its view work through it.
   */
  private var binding: BonusEggBinding? = null
  override lateinit var bonus: Bonus
  override var centerX: Int = 0
  override var centerY: Int = 0
  override var isPicked: Boolean = false
  override var isFinished: Boolean = false
  override lateinit var layout: FrameLayout
  private lateinit var codeCoinPanelImageView: ImageView
  private lateinit var tamaruPointImagePanelView: ImageView
  private lateinit var context: Context
  private var scale: Float = 0f

  /**
   * Point 10 or more gives LARGE, 2 or less gives SMALL, and 3 to 9 gives MEDIUM, so 5 points
   * gives MEDIUM.
   */
  override val pointSize: PointSize
    get() {
      if (bonus.point >= 10) {
        return PointSize.LARGE
      }
      if (bonus.point <= 2) {
        return PointSize.SMALL
      }
      return PointSize.MEDIUM
    }

  override val isTamaruPoint: Boolean
    get() = bonus.isTamaruPoint()

  override fun animate(
    soundHelper: SoundEffectPlayer,
    onAnimationEnd: () -> Unit
  ) {
    // Set before any animation, so the manager's touch filter skips this egg on the next event and
    // its count drops.
    isPicked = true
    if (bonus.isTamaruPoint()) {
      soundHelper.playError()
    } else {
      soundHelper.playTap()
    }
    binding?.apply {
      eggShakingImageView.visibility = View.VISIBLE
      eggShakingImageView.startAnimation(
        AnimationUtils.loadAnimation(
          context,
          AnimationResIds.eggShaking
        )
      )
      eggOpenImageView.visibility = View.VISIBLE
      eggOpenImageView.startAnimation(
        AnimationUtils.loadAnimation(
          context,
          AnimationResIds.eggOpen
        )
      )
      starImageView.visibility = View.VISIBLE
      starImageView.startAnimation(
        AnimationUtils.loadAnimation(
          context,
          AnimationResIds.star
        )
      )
      starImageView2.visibility = View.VISIBLE
      starImageView2.startAnimation(
        AnimationUtils.loadAnimation(
          context,
          AnimationResIds.starAlt
        )
      )
      // Stops the idle animation from bind and hides the whole egg while the open and shaking
      // images play.
      eggImageView.setAnimation(null)
      eggImageView.visibility = View.INVISIBLE
      starImageView3.visibility = View.VISIBLE
      starImageView3.startAnimation(
        AnimationUtils.loadAnimation(
          context,
          AnimationResIds.piece
        )
      )
      starImageView4.visibility = View.VISIBLE
      starImageView4.startAnimation(
        AnimationUtils.loadAnimation(
          context,
          AnimationResIds.piece
        )
      )
      namePieceImageView.visibility = View.VISIBLE
      namePieceImageView.startAnimation(
        AnimationUtils.loadAnimation(
          context,
          AnimationResIds.piece
        )
      )
      namePieceImageView2.visibility = View.VISIBLE
      namePieceImageView2.startAnimation(
        AnimationUtils.loadAnimation(
          context,
          AnimationResIds.piece
        )
      )
      namePieceImageView3.visibility = View.VISIBLE
      namePieceImageView3.startAnimation(
        AnimationUtils.loadAnimation(
          context,
          AnimationResIds.piece
        )
      )
      // A listener is added to pop only for a code coin; a tamaru point signals its end through
      // the point text below.
      val pop = AnimationUtils.loadAnimation(
        context,
        AnimationResIds.pop
      )
      // For a code coin the egg counts as finished when pop ends, and the code coin panel switches
      // to its active image.
      if (bonus.isCodeCoin()) {
        pop.setAnimationListener(
          object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
              isFinished = true
              onAnimationEnd.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
          }
        )
        codeCoinImageView.visibility = View.VISIBLE
        codeCoinImageView.startAnimation(pop)
        codeCoinPanelImageView.setImageDrawable(
          ContextCompat.getDrawable(
            context,
            DrawableResIds.codeCoinPanelActive
          )
        )
      } else {
        tamaruPointCoinImageView.visibility = View.VISIBLE
        tamaruPointCoinImageView.startAnimation(pop)
        // Otherwise the coin pops and the tamaru point panel switches to its active image.
        coinProduceImageView.setImageResource(DrawableResIds.coinProduce)
        tamaruPointImagePanelView.setImageDrawable(
          ContextCompat.getDrawable(
            context,
            DrawableResIds.tamaruPointPanelActive
          )
        )
      }
      if (isTamaruPoint) {
        // The text size follows pointSize, so 12 points uses the large text view.
        val pointTextView = when (pointSize) {
          PointSize.SMALL -> pointTextS
          PointSize.MEDIUM -> pointTextM
          PointSize.LARGE -> pointTextL
        }
        // Locale.US keeps the digits ASCII on any device, so 12 points reads "12pt".
        pointTextView.text = String.format(Locale.US, "%dpt", bonus.point)
        pointTextView.visibility = View.VISIBLE
        AnimationUtils.loadAnimation(pointTextView.context, AnimationResIds.pointText)
          .apply {
            setAnimationListener(
              object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                // Marks the egg finished and calls the end callback, which the manager uses to try
                // the next batch.
                override fun onAnimationEnd(animation: Animation?) {
                  isFinished = true
                  onAnimationEnd.invoke()
                }

                override fun onAnimationStart(animation: Animation?) {
                }
              }
            )
          }
          .also {
            pointTextView.startAnimation(it)
          }
      }
    }
  }

  fun bind(
    codeCoinPanelImageView: ImageView,
    tamaruPointImagePanelView: ImageView,
    layoutBG: ViewGroup,
    scale: Float,
    context: Context,
    bonus: Bonus,
    x: Int,
    y: Int,
    eggResources: MiveTorView.Spacing
  ) {
    this.codeCoinPanelImageView = codeCoinPanelImageView
    this.tamaruPointImagePanelView = tamaruPointImagePanelView
    this.scale = scale
    this.context = context
    this.bonus = bonus
    centerX = x
    centerY = y
    // Inflated with the parent but not attached; the manager adds layout to the background itself.
    binding = BonusEggBinding.inflate(LayoutInflater.from(context), layoutBG, false).apply {
      layout = bonusEggMainLayoutSL
      // A 200 by 300 box scaled and centred on (x, y): with scale 1.5, x = 450 and y = 600 it is
      // 300 by 450 with left 300 and top 375.
      layout.layoutParams = FrameLayout.LayoutParams((200 * scale).toInt(), (300 * scale).toInt())
        .also {
          it.leftMargin = x - (100 * scale).toInt()
          it.topMargin = y - (150 * scale).toInt()
        }
      eggImageView.setImageResource(eggResources.first)
      eggImageView.startAnimation(
        AnimationUtils.loadAnimation(
          context,
          AnimationResIds.idle
        )
      )
      eggOpenImageView.setImageResource(eggResources.second)
      eggShakingImageView.setImageResource(eggResources.third)
      starImageView.setImageResource(eggResources.fourth)
      starImageView2.setImageResource(eggResources.fifth)
      // The name is set and given the idle animation only when the bonus has one.
      bonus.commodity_name?.let {
        commodityNameTextView.text = it
        commodityNameTextView.startAnimation(
          AnimationUtils.loadAnimation(
            context,
            AnimationResIds.idle
          )
        )
      }
    }
  }
}
