/*
 * Runs a tutorial screen in which an injected MiveTorView drives the bonus picking and reports
 * back through a BonusListener. The activity keeps running coin and point totals, updates the two
 * panel labels on each pick, and on close swaps the panels for a result popup followed by a
 * completion popup. Startup is staged: views are bound in onCreate, the hint fades in after 400
 * ms, and the view is shown 200 ms after the first layout pass. The screen finishes only when
 * resultViewModel.complete emits, and that observer is set up here too.
 */
package jp.cyrinix.code.view.tutorialpurchase

import analytics.SoundEffectPlayer
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.home.badge.BadgeViewModel
import app.ui.binding2.BarcodeChanceBinding
import debugview.DebugViewHelper
import jp.cyrinix.code.model.purchase.Bonus
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.mivetor.MiveTorView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.popup2.BackLightView
import resources.R
import app.common.result.PermissionDialogController
import app.tutorial3.BarcodeChanceTutorialActionCreator
import app.viewmodel.PointExchangeStatusViewModel

class BarcodeChanceTutorialActivity : AppCompatActivity() {

    /**
     * Created enabled and never disabled in this code, so it stays in effect until the activity
     * finishes.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back presses are swallowed during the tutorial.
        }
    }
    private lateinit var binding: BarcodeChanceBinding

    /**
     * Both totals start at 0 and are written into the panel labels at the end of onCreate, so the
     * labels show zero before any pick.
     */
    private var coinTotal: Int = 0
    private var tamaruPointTotal: Int = 0

    /**
     * Set to true on the first pick and never reset, so the hint and popup image fade out only
     * once.
     */
    private var animating: Boolean = false

    /**
     * Assigned in onCreate before miveTor.bind, which receives this list.
     */
    private lateinit var bonuses: List<Bonus>

    private val miveTor by inject<MiveTorView>()
    private val lineAnimator by inject<BackLightView>()
    private val bonusController by inject<SoundEffectPlayer>()
    private val analytics by viewModel<BarcodeChanceTutorialActionCreator>()
    private val resultViewModel: PointExchangeStatusViewModel by viewModel()
    private val trackerViewModel: BadgeViewModel by viewModel()
    private val purchaseHelper by inject<PermissionDialogController>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BarcodeChanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressCallback)
        setSupportActionBar(binding.toolbar)
        DebugViewHelper.attachAppCompat(this)

        MaintenanceInterceptor.register(this, this)

        bonuses = listOf(
            Bonus(3, 1, getString(R.string.tutorial_bonus_level_1)),
            Bonus(3, 1, getString(R.string.tutorial_bonus_level_2)),
            Bonus(1, 10, getString(R.string.tutorial_bonus_level_3)),
        )
        lineAnimator.attachLights(
            binding.yellowLight,
            binding.orangeLight
        )
        // Loaded before bind, which is handed the same player.
        bonusController.load(this, this)
        miveTor.bind(
            this,
            bonuses,
            binding.codeCoinPanelImageView,
            binding.tamaruPointPanelImageView,
            binding.layoutBg,
            lineAnimator,
            resources.displayMetrics.density,
            bonusController,
            object : MiveTorView.BonusListener {
                override fun onIndexChanged(index: Int) {
                    binding.textCount.text = index.toString()
                }

                // Every pick adds to a total, but only the first one fades out the hint text and
                // slide popup over 400 ms, then sets each to GONE when its fade ends.
                override fun onBonusSelected(bonus: Bonus) {
                    if (!animating) {
                        animating = true
                        val hideDescription = ObjectAnimator.ofFloat(binding.textTouchEgg, "alpha", 1f, 0f)
                        hideDescription.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) = Unit

                            override fun onAnimationEnd(animation: Animator) {
                                binding.textTouchEgg.visibility = GONE
                            }

                            override fun onAnimationCancel(animation: Animator) = Unit

                            override fun onAnimationRepeat(animation: Animator) = Unit
                        })
                        hideDescription.duration = 400
                        hideDescription.start()
                        val hideAnimation = ObjectAnimator.ofFloat(binding.slideEggPopupImage, "alpha", 1f, 0f)
                        hideAnimation.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) = Unit

                            override fun onAnimationEnd(animation: Animator) {
                                binding.slideEggPopupImage.visibility = GONE
                            }

                            override fun onAnimationCancel(animation: Animator) = Unit

                            override fun onAnimationRepeat(animation: Animator) = Unit
                        })
                        hideAnimation.duration = 400
                        hideAnimation.start()
                    }
                    // Kind 1 counts as points and any other kind as coins. For example, a pick
                    // with kind 1 and point 10 moves tamaruPointTotal from 0 to 10 and rewrites
                    // only the points label.
                    if (bonus.kind == 1) {
                        tamaruPointTotal += bonus.point
                        binding.textTamaruPoint.text = getString(R.string.your_total_points_text, tamaruPointTotal)
                    } else {
                        coinTotal += bonus.point
                        binding.textCodeCoin.text = getString(R.string.your_total_coins_text, coinTotal)
                    }
                }

                // Hides both panels and their labels, writes the final totals into the result
                // popup, and fades the popup in.
                override fun onClose() {
                    binding.codeCoinPanelImageView.visibility = GONE
                    binding.textCodeCoin.visibility = GONE
                    binding.tamaruPointPanelImageView.visibility = GONE
                    binding.textTamaruPoint.visibility = GONE

                    binding.textTotalCodeCoin.text = coinTotal.toString()
                    binding.textTotalTamaruPoint.text = tamaruPointTotal.toString()
                    binding.resultPopupGroup.visibility = VISIBLE
                    // With a single value, the animator runs from 0 to 1 over 400 ms.
                    val animator = ValueAnimator.ofFloat(1f).apply {
                        duration = 400
                        addUpdateListener {
                            val value = it.animatedValue as Float
                            // The alpha is set on each member of the group, because the group
                            // itself only passes visibility on to its members. The non-null
                            // assertion throws if an id does not resolve in this layout.
                            val ids = binding.resultPopupGroup.referencedIds
                            for (id in ids) {
                                findViewById<View>(id)!!.alpha = value
                            }
                        }
                        start()
                    }
                    // Shows the completion popup 1000 ms after close, which is after the 400 ms
                    // fade has ended.
                    val handler = Handler()
                    handler.postDelayed({
                        binding.completePopup.visibility = VISIBLE
                        binding.completePopup.startAnimation(AnimationUtils.loadAnimation(this@BarcodeChanceTutorialActivity, R.anim.complete_popup))
                    }, 1000)
                }
            }
        )
        trackerViewModel.setTargetId("BarcodeChanceTutorialActivity")
        purchaseHelper.observe(this, this, trackerViewModel)
        // A true value shows the progress view and a false value hides it.
        resultViewModel.success.observe(this) {
            binding.progress.visibility = if (it) VISIBLE else GONE
        }
        // Any emission closes the screen, and this is the only path in this activity that calls
        // finish.
        resultViewModel.complete.observe(this) {
            finish()
        }

        binding.textCodeCoin.text = getString(R.string.your_total_coins_text, coinTotal)
        binding.textTamaruPoint.text = getString(R.string.your_total_points_text, tamaruPointTotal)
        // The banner tap only reports completion. Closing is left to the complete observer above.
        binding.bottomBanner.setOnClickListener {
            analytics.complete("BarcodeChanceTutorialActivity")
        }

        // Waits for the first layout pass so that layoutBg and the panels have their sizes before
        // miveTor.show runs.
        binding.layoutBg.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // onGlobalLayout fires on every layout pass, so the listener removes itself to
                    // keep show from being scheduled again on later passes.
                    binding.layoutBg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val handler = Handler()
                    handler.postDelayed(
                        {
                            miveTor.show()
                        },
                        200
                    )
                }
            },
        )

        // 400 ms after onCreate, the hint fades in over 800 ms while the slide popup image plays
        // its entry animation.
        val handler = Handler()
        handler.postDelayed(
            {
                binding.textTouchEgg.visibility = VISIBLE
                val showDescription = ObjectAnimator.ofFloat(binding.textTouchEgg, "alpha", 0f, 1f)
                showDescription.duration = 800
                showDescription.start()
                binding.slideEggPopupImage.visibility = VISIBLE
                val showAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_egg_popup)
                binding.slideEggPopupImage.startAnimation(showAnimation)
            },
            400
        )
    }

    companion object
}
