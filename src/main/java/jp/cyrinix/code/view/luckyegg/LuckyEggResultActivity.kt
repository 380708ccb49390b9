/*
 * Shows the outcome of a batch of egg draws. It reads one win/lose flag per egg and the prize
 * details from the launching intent, then waits for the view models to finish loading the egg and
 * prize bitmaps before it builds a RotatingLuckyEggView. That view crashes one egg per tap or
 * smash-button press and reports back through EggAnimationListener, which plays the win or lose
 * Lottie animation, updates the remaining count and, on a win, suspends until the item rise and
 * light spin end. After the last egg, the result panel shows the win count, and the egg view model
 * is told the result is confirmed, either at once or after the goods dialog is acknowledged.
 */
package jp.cyrinix.code.view.luckyegg

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import com.airbnb.lottie.RenderMode
import databinding.ActivityLuckyEggResultBinding
import app.ui.ConfirmDialog
import egg.EggViewModel
import app.image.ImageSources
import jp.cyrinix.code.view.BaseActivity
import jp.cyrinix.code.view.purchase.RayBurstView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import jp.cyrinix.code.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import app.mypage.viewmodel.MyPageViewModel

/**
 * くじ引き結果画面
 */
class LuckyEggResultActivity : BaseActivity(), CoroutineScope by MainScope() {

    companion object

    /**
     * One entry per egg, where true means a win. Eggs are crashed in list order because
     * RotatingLuckyEggView always takes index 0. This list itself is never shortened, so it still
     * holds every result when the wins are counted at the end.
     */
    private lateinit var luckyEggResults: List<Boolean>
    private var prizeType: String? = null
    private var prizeImage: String? = null
    private var customEggImageUrl: String? = null
    /**
     * Every ACTION_DOWN after the last egg calls showConfirmIfGoods, so this flag keeps the dialog
     * to one showing per activity instance.
     */
    private var confirmShown: Boolean = false

    /**
     * Stays null until completed emits true, so touches before loading finishes reach crashNext
     * but crash nothing.
     */
    private var rotatingEggView: RotatingLuckyEggView? = null

    /**
     * True from ACTION_DOWN until UP, CANCEL or OUTSIDE, and also set by a smash-button click.
     * onNextEgg reads it to chain the next crash, so eggs keep breaking while it stays true.
     */
    private var isTouching = false

    private lateinit var binding: ActivityLuckyEggResultBinding

    private val eggViewModel: EggViewModel by inject()
    private val resultViewModel: MyPageViewModel by viewModel()

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The back press is swallowed only while completed is exactly false; a null or true
            // value lets the activity finish.
            if (resultViewModel.completed.value == false) return
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLuckyEggResultBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // 戻るボタンの制御
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // A missing extra, or one that is not a List, yields an empty list. Entries that are not
        // Boolean are dropped, and an empty list ends the activity a few steps below.
        val results = intent.getSerializableExtra("RESULTS") as? List<*>
        this.luckyEggResults = results?.filterIsInstance<Boolean>() ?: listOf()
        this.prizeType = intent.getStringExtra("PRIZE_TYPE")
        this.prizeImage = intent.getStringExtra("PRIZE_IMAGE")
        this.customEggImageUrl = intent.getStringExtra("CUSTOM_EGG_IMAGE_URL")

        // 景品画像
        val thumbUrl = String.format(
            Locale.US,
            "%s?crop=1:1,smart&width=55&dpr=%.1f",
            intent.getStringExtra("THUMBNAIL_URL"),
            resources.displayMetrics.density
        )
        // Locale.US keeps a dot as the decimal separator in dpr, so a density of 3.0 produces
        // "...width=55&dpr=3.0".
        ImageSources.instance.fromUriString(thumbUrl)
            .placeholder(R.drawable.thumbnail_placeholder)
            .into(binding.thumbnail)
        // 景品名
        val title = intent.getStringExtra("TITLE") ?: ""
        binding.titleText.text = title

        // The header thumbnail and title are already set at this point, but the return skips all
        // animation and loading setup.
        if (this.luckyEggResults.isEmpty()) {
            finish()
            return
        }

        // 見えない位置へ移動
        val baseOffset = 150 * resources.displayMetrics.density
        // baseOffset is 150 dp in pixels, 450 at density 3. The same value sets the height of the
        // win item's rise and the length of the egg path in RotatingLuckyEggView.
        binding.winAnimation.renderMode = RenderMode.SOFTWARE
        binding.winAnimation.translationY = baseOffset
        // Each listener hides its Lottie view once progress reaches 1. onCrashed makes it visible
        // again for the next egg.
        binding.winAnimation.addAnimatorUpdateListener { onLuckyEggFirstAnimUpdate(it) }
        binding.loseAnimation.renderMode = RenderMode.SOFTWARE
        binding.loseAnimation.translationY = baseOffset
        binding.loseAnimation.addAnimatorUpdateListener { onLuckyEggSecondAnimUpdate(it) }
        binding.winItem.translationY = baseOffset

        // くじ数
        binding.remainingCount.text = luckyEggResults.size.toString()

        // 割るボタンと完了ボタン
        binding.smashButton.setOnClickListener { onCompleteAndSmashClick(it) }
        // A string event carries the image URL for the smash-next button and reveals that button;
        // a boolean event reveals the complete button.
        resultViewModel.stringEvents.observe(this) { loadSmashThumbnail(it) }
        resultViewModel.booleanEvents.observe(this) { showCompleteButton(it) }

        // 閉じるイベント
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        // くじ引き続行イベント
        binding.smashNextButton.setOnClickListener { onSmashNextClick(it) }
        // 閉じる（アプリに戻る）イベント
        binding.completeButton.setOnClickListener { onCompleteClick(it) }

        // These are the six eggs that move along the arc. luckyEgg1 (the egg being crashed) and
        // luckyEgg8 (the egg appearing behind) are passed separately in createRotatingEggView.
        val eggList = listOf(
            binding.luckyEgg2,
            binding.luckyEgg3,
            binding.luckyEgg4,
            binding.luckyEgg5,
            binding.luckyEgg6,
            binding.luckyEgg7
        )
        // Only registers observers and may start loading here. The egg view itself is built later,
        // when completed turns true.
        loadEggImages(eggList, baseOffset)

        applyRoundedBackground()
    }

    override fun onDestroy() {
        // Cancelling the MainScope stops the coroutines started by crashNext and loadEggImages
        // together with the activity.
        cancel()
        super.onDestroy()
    }

    /**
     * Only touches that no child view consumed reach this handler.
     */
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        val action = motionEvent?.action ?: return super.onTouchEvent(motionEvent)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // A local copy allows a smart cast, because rotatingEggView is a mutable property.
                val egg = rotatingEggView
                if (egg != null && egg.hasNoEggsLeft()) {
                    showConfirmIfGoods()
                }
                // Only the first DOWN of a gesture starts a crash. Further crashes during a held
                // touch come from onNextEgg.
                if (!isTouching) crashNext()
                this.isTouching = true
                return true
            }

            // Returning true keeps the rest of the gesture coming here, so the UP that clears
            // isTouching is delivered.
            MotionEvent.ACTION_MOVE -> return true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                this.isTouching = false
                return true
            }

            else -> return super.onTouchEvent(motionEvent)
        }
    }

    private fun onLuckyEggFirstAnimUpdate(animator: ValueAnimator) {
        if (binding.winAnimation.progress >= 1.0) {
            binding.winAnimation.visibility = View.INVISIBLE
        }
    }

    private fun onLuckyEggSecondAnimUpdate(animator: ValueAnimator) {
        if (binding.loseAnimation.progress >= 1.0) {
            binding.loseAnimation.visibility = View.INVISIBLE
        }
    }

    /**
     * Setting isTouching here means onNextEgg keeps crashing eggs until a touch release reaches
     * onTouchEvent.
     */
    private fun onCompleteAndSmashClick(view: View) {
        this.isTouching = true
        crashNext()
    }

    /**
     * Uses the same URL format as the header thumbnail, but with a width of 50 instead of 55.
     */
    private fun loadSmashThumbnail(url: String) {
        binding.completeAndSmashNextButton.visibility = View.VISIBLE
        val thumbUrl = String.format(
            Locale.US,
            "%s?crop=1:1,smart&width=50&dpr=%.1f",
            url,
            resources.displayMetrics.density
        )
        ImageSources.instance.fromUriString(thumbUrl)
            .placeholder(R.drawable.thumbnail_placeholder)
            .into(binding.thumbnailOnSmashButton)
    }

    private fun showCompleteButton(show: Boolean) {
        binding.completeButton.visibility = View.VISIBLE
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Tells the caller through RESULT_OK that the next egg should be smashed.
     */
    private fun onSmashNextClick(view: View) {
        val intent = Intent()
        intent.putExtra("REQUEST_SMASH_NEXT_EGG", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun onCompleteClick(view: View) {
        finish()
    }

    /**
     * Drives the view's animationAngle property through the standard setter lookup of
     * ObjectAnimator. goNext true spins to -360 and false spins to +360.
     */
    private fun createSpinAnimator(
        view: RayBurstView,
        goNext: Boolean = true,
        onEnd: () -> Unit = {}
    ): AnimatorSet {
        // 回転させる
        val aniKeyName = "animationAngle"
        val prop = if (goNext) -360f else 360f
        val spin = ObjectAnimator.ofFloat(view, aniKeyName, 0f, prop)
            .apply {
                duration = 6000
                interpolator = LinearInterpolator()
            }

        // 表示させる
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = 250
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }

        // 消える
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            duration = 500
            // The fade-out runs from 500 to 1000 ms after the set starts, so onEnd fires about 5 s
            // before the 6000 ms spin finishes.
            startDelay = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    onEnd()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
        // playTogether starts all three animators at once; their durations and delays alone give
        // the order fade-in, fade-out, end of spin.
        return AnimatorSet().apply {
            playTogether(spin, fadeIn, fadeOut)
        }
    }

    private fun showConfirmIfGoods() {
        // The dialog appears only for a goods prize with at least one win; every other outcome is
        // confirmed in showWinCount.
        if (isGoodsPrizeWithWin()) showConfirmDialog()
    }

    private fun applyRoundedBackground() {
        // Corners are 8 dp and padding is 16 dp, so at density 2 that is 16 px and 32 px.
        val scale = resources.displayMetrics.density
        val shapeModel = ShapeAppearanceModel.builder().setAllCornerSizes((8 * scale)).build()
        val drawable = MaterialShapeDrawable(shapeModel).apply {
            setFillColor(ColorStateList.valueOf(resources.getColor(R.color.smash_button_background)))
            setPadding(
                (16 * scale).toInt(),
                (16 * scale).toInt(),
                (16 * scale).toInt(),
                (16 * scale).toInt()
            )
        }

        binding.smashButton.background = drawable
    }

    /**
     * Receives the count of true entries in the full result list.
     */
    private fun showWinCount(winCount: Int) {
        binding.resultImage.visibility = View.VISIBLE
        binding.resultBackground.visibility = View.VISIBLE
        if (winCount >= 1) {
            // The count is passed as text into the string's format argument, so 3 wins fill it
            // with "3".
            binding.resultTitle.text = getString(R.string.lucky_egg_result_win_title, "$winCount")
            binding.resultMessage.text = getString(R.string.lucky_egg_result_win_message)
        } else {
            binding.resultTitle.text = getString(R.string.lucky_egg_result_lose_title)
            binding.resultMessage.text = getString(R.string.lucky_egg_result_lose_message)
        }

        binding.resultPanel.alpha = 0f
        binding.resultPanel.visibility = View.VISIBLE
        // The panel drops 200 px into place while it fades in, and both run for 500 ms after a 500
        // ms delay.
        val yAni = ObjectAnimator.ofFloat(binding.resultPanel, View.TRANSLATION_Y, -200f, 0f)
        val fadeIn = ObjectAnimator.ofFloat(binding.resultPanel, View.ALPHA, 0f, 1f)
        AnimatorSet().apply {
            playTogether(yAni, fadeIn)
            duration = 500
            startDelay = 500
        }.start()

        // In the goods-with-win case, confirming waits for the dialog's OK, which comes on the
        // next touch after all eggs are gone.
        if (!isGoodsPrizeWithWin()) {
            resetEggState()
        }
    }

    /**
     * Suspends the crash coroutine until the yellow light's fade-out ends. The rise and scale take
     * 500 ms and the spins begin after that, so the resume comes about 1500 ms in. The returned
     * value is not read by onCrashed.
     */
    private suspend fun animateCrashIn(offset: Float): Boolean {
        return suspendCoroutine { continuation ->
            binding.winItem.visibility = View.VISIBLE
            binding.winItem.alpha = 1.0f
            // Move Up
            val moveUp = ObjectAnimator.ofFloat(binding.winItem, View.TRANSLATION_Y, offset, 0f).apply {
                duration = 500
                interpolator = OvershootInterpolator()
            }
            // アイテム拡大
            val scaleUp = ObjectAnimator.ofPropertyValuesHolder(
                binding.winItem,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1.0f)
            ).apply {
                duration = 500
                interpolator = DecelerateInterpolator()
            }
            // フェードアウト
            val fadeOutSet = ObjectAnimator.ofFloat(binding.winItem, "alpha", 1.0f, 0.0f).apply {
                duration = 300
            }
            // Only the yellow light's onEnd resumes the coroutine. The orange light spins the
            // other way with no callback.
            val spinBack = createSpinAnimator(binding.orangeLight, false)
            val spinForward = createSpinAnimator(binding.yellowLight) {
                continuation.resume(true)
                // The win item fades out over 300 ms after the continuation is resumed.
                fadeOutSet.start()
            }
            // moveUp and scaleUp start together, and both spin sets start when moveUp ends.
            AnimatorSet().apply {
                playTogether(moveUp, scaleUp)
                play(spinBack).after(moveUp)
                play(spinForward).after(moveUp)
            }.start()
        }
    }

    private fun showConfirmDialog() {
        // Guards against repeated ACTION_DOWN events after the last egg.
        if (this.confirmShown) return
        this.confirmShown = true
        ConfirmDialog
            .newInstanceWithoutNo(
                getString(R.string.lucky_egg_goods_dialog_title),
                getString(R.string.lucky_egg_goods_dialog_message),
                "OK",
                false
            )
            .setCallback { requestCode, resultCode -> onConfirmDialogOk(requestCode, resultCode) }.show(
                supportFragmentManager,
                "confirm"
            )
    }

    /**
     * Both codes are ignored: any callback from the dialog confirms the result.
     */
    private fun onConfirmDialogOk(requestCode: Int, resultCode: Int) {
        resetEggState()
    }

    /**
     * Reached either from showWinCount when there is no goods win, or from the dialog callback.
     */
    private fun resetEggState() {
        eggViewModel.onResultConfirmed()
    }

    /**
     * crash is a suspend function, because onCrashed can wait on animateCrashIn, so each call gets
     * its own coroutine. readyToCrash stops overlapping calls from crashing twice.
     */
    private fun crashNext() = launch(Dispatchers.Main) {
        rotatingEggView?.crash()
    }

    private fun isGoodsPrizeWithWin(): Boolean {
        // True only when at least one egg won and prizeType is exactly "goods".
        return hasWinningEggs() && prizeType == "goods"
    }

    private fun hasWinningEggs(): Boolean {
        return luckyEggResults.filter { it }.size >= 1
    }

    /**
     * Each step of the egg rotation lasts 500 ms, and offset sets how far the eggs travel.
     */
    private fun createRotatingEggView(eggList: List<ImageView>, offset: Float) =
        RotatingLuckyEggView(eggList, binding.luckyEgg1, binding.luckyEgg8, luckyEggResults, offset, 500L, object :
            EggAnimationListener {

            // remainingInSequence is counted after the crashed egg is removed. For a win, crash()
            // does not go on to the next step until animateCrashIn resumes; a loss returns at
            // once.
            override suspend fun onCrashed(isLottery: Boolean, remainingInSequence: Int) {
                val lotteryLottie = if (isLottery) binding.winAnimation else binding.loseAnimation
                lotteryLottie.visibility = View.VISIBLE
                lotteryLottie.playAnimation()
                binding.remainingCount.text = remainingInSequence.toString()
                if (isLottery) animateCrashIn(offset)
            }

            override fun onAllEggsCrashed() {
                binding.smashButton.visibility = View.GONE
                // Counts over the activity's full list, so every win is included, not only the
                // last egg.
                val winCount = luckyEggResults.filter { it }.size
                showWinCount(winCount)
            }

            override fun onNextEgg() {
                // Chains the next crash only while a touch or smash-button press is still active.
                if (isTouching) crashNext()
            }
        })

    private fun loadEggImages(eggList: List<ImageView>, offsetY: Float) = launch(Dispatchers.Main) {
        // Observers are always registered. The image load starts only when neither completed nor
        // loading is already true.
        val alreadyLoading = resultViewModel.completed.value == true || resultViewModel.loading.value == true
        // The loaded egg bitmap, or the default drawable when it is null, goes on all eight egg
        // views. Updates are skipped only while completed is exactly false.
        resultViewModel.firstBitmap.observe(this@LuckyEggResultActivity) {
            if (resultViewModel.completed.value == false) return@observe
            if (it == null) {
                binding.luckyEgg1.setImageResource(R.drawable.lucky_egg_default)
                binding.luckyEgg8.setImageResource(R.drawable.lucky_egg_default)
                for (v in eggList) {
                    v.setImageResource(R.drawable.lucky_egg_default)
                }
            } else {
                binding.luckyEgg1.setImageBitmap(it)
                binding.luckyEgg8.setImageBitmap(it)
                for (v in eggList) {
                    v.setImageBitmap(it)
                }
            }
        }
        // Without a win the lose art is used whatever the bitmap is. With a win, a null bitmap
        // falls back to the default prize image.
        resultViewModel.secondBitmap.observe(this@LuckyEggResultActivity) {
            if (resultViewModel.completed.value == false) return@observe
            if (!hasWinningEggs()) {
                binding.resultBackground.setBackgroundResource(R.drawable.bg_result_lose)
                binding.resultImage.setImageResource(R.drawable.img_result_lose)
            } else if (it == null) {
                binding.resultBackground.setBackgroundResource(R.drawable.bg_result_win)
                binding.resultImage.setImageResource(R.drawable.img_prize_default)
            } else {
                binding.resultBackground.setBackgroundResource(R.drawable.bg_result_win)
                binding.resultImage.setImageBitmap(it)
            }
        }
        resultViewModel.loading.observe(this@LuckyEggResultActivity) {
            binding.loadingIndicator.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        // Each true emission builds a new RotatingLuckyEggView, which replaces any earlier one,
        // and shows the smash button and tap guide.
        resultViewModel.completed.observe(this@LuckyEggResultActivity) {
            completed ->
            if (completed != true) return@observe
            binding.smashButton.visibility = View.VISIBLE
            binding.tapGuide.visibility = View.VISIBLE
            rotatingEggView = createRotatingEggView(eggList, offsetY)
        }

        // Uses the loading state read before the observers were registered.
        if (!alreadyLoading) eggViewModel.loadImages(
            customEggImageUrl,
            prizeImage
        )
    }

    /**
     * Contract between RotatingLuckyEggView and the activity. onCrashed may suspend, and crash()
     * waits for it before it calls onAllEggsCrashed or starts the next step.
     */
    private interface EggAnimationListener {
        fun onAllEggsCrashed()
        fun onNextEgg()
        suspend fun onCrashed(isLottery: Boolean, remainingInSequence: Int)
    }

    /**
     * Works through the results as a queue. Each crash removes the head, and an AnimatorSet moves
     * the remaining eggs one position along a shared arc.
     */
    private class RotatingLuckyEggView(
        private val animatingEggViews: List<View>,
        private val crashedEggView: View,
        private val appearingEggView: View,
        results: List<Boolean>,
        private val offsetY: Float,
        private val stepDuration: Long,
        private val listener: EggAnimationListener
    ) {
        /**
         * A private copy, so removing crashed entries leaves the activity's list intact.
         */
        private val remainingResults: MutableList<Boolean> = results.toMutableList()

        /**
         * Cleared when a crash starts and set again only when the step animator ends, so taps
         * during a step are ignored.
         */
        private var readyToCrash: Boolean = true

        /**
         * createCrashAnimator is called for its side effects: it sets egg visibility and puts each
         * egg at its start position. The returned set is not started.
         */
        init {
            crashedEggView.translationY = offsetY
            crashedEggView.visibility = View.VISIBLE
            appearingEggView.visibility = View.INVISIBLE
            createCrashAnimator()
        }

        private fun onNextAnimationEnded() {
            resetAndStartNext()
        }

        /**
         * It is called before the head is removed, so size - 1 is the number of eggs left after
         * the crash. With 4 results, indices 0 to 2 are shown and 3 to 5 are hidden; with 7 or
         * more, all six are shown.
         */
        private fun createCrashAnimator(): AnimatorSet {
            val animatorSet = AnimatorSet()
            this.animatingEggViews.forEachIndexed { index, lottieAnimationView ->
                lottieAnimationView.visibility = if (index < (this.remainingResults.size - 1)) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
            // One crashed egg plus six moving eggs covers 7 results, so the egg behind appears
            // only when more than 7 remain. It sits half the offset above its rest position.
            if (this.remainingResults.size <= 7) {
                appearingEggView.visibility = View.INVISIBLE
            } else {
                appearingEggView.visibility = View.VISIBLE
                appearingEggView.translationY = (-offsetY * 0.5f)
            }
            val animations = mutableListOf<Animator>()
            // In reversed order, the last view gets i = 0 and the window 0 to 1/6, and the first
            // view gets 5/6 to 1. Each egg covers its own sixth of one shared curve within the
            // full step.
            this.animatingEggViews.reversed().forEachIndexed { i, eggView ->
                val animStart = i / 6f
                val animEnd = (i + 1) / 6f

                val translateXAnim = ObjectAnimator.ofFloat(eggView, "translationX", 0f, offsetY)
                translateXAnim.duration = stepDuration
                translateXAnim.interpolator = SinePulseInterpolator(animStart, animEnd)
                // Setting the play time to 0 applies the start values at once, so the eggs jump to
                // the start of their segment before the set runs.
                translateXAnim.currentPlayTime = 0L

                val translateYAnim =
                    ObjectAnimator.ofFloat(eggView, "translationY", -offsetY * 0.5f, offsetY)
                translateYAnim.duration = stepDuration
                translateYAnim.interpolator = RangedAccelerateInterpolator(animStart, animEnd)
                translateYAnim.currentPlayTime = 0L

                // Scale follows the same ranged curve as Y. For i = 0 it goes from 0.4 to about
                // 0.44, and for i = 5 from about 0.96 to 1.
                val scaleAnim = ValueAnimator.ofFloat(0.4f, 1f)
                scaleAnim.duration = stepDuration
                scaleAnim.interpolator = RangedAccelerateInterpolator(animStart, animEnd)
                scaleAnim.addUpdateListener { animation ->
                    scaleViewByAnimator(eggView, animation)
                }
                scaleAnim.currentPlayTime = 0L

                animations.addAll(listOf(translateXAnim, translateYAnim, scaleAnim))
            }
            val originalCount = this.remainingResults.size
            val shrinkPercent = if (originalCount <= 7) {
                listOf<Animator>()
            } else {
                // The egg behind grows from 0 to 0.4, which matches the starting scale of the
                // smallest moving egg.
                val additional = ValueAnimator.ofFloat(0f, 0.4f)
                additional.duration = stepDuration
                additional.addUpdateListener {
                    scaleAppearingEgg(it)
                }
                additional.currentPlayTime = 0L
                listOf<Animator>(additional)
            }
            animatorSet.playTogether(animations + shrinkPercent)
            // Only a normal end re-enables crashing and asks the activity for the next egg.
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    this@RotatingLuckyEggView.onNextAnimationEnded()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            return animatorSet
        }

        private fun scaleViewByAnimator(view: View, animation: ValueAnimator) {
            view.scaleX = animation.animatedValue as Float
            view.scaleY = animation.animatedValue as Float
        }

        private fun scaleAppearingEgg(animation: ValueAnimator) {
            appearingEggView.scaleX = animation.animatedValue as Float
            appearingEggView.scaleY = animation.animatedValue as Float
        }

        suspend fun crash() {
            // Returns at once while a step is still animating, or after the last egg.
            if (!readyToCrash || hasNoEggsLeft()) return

            readyToCrash = false

            val isLotteryEgg = remainingResults[0]

            // Built before removeAt, so the size rule in createCrashAnimator counts the egg being
            // crashed. Example: [false, true, false] shows two moving eggs on the first crash.
            val nextAnimatorSet = createCrashAnimator()
            this.remainingResults.removeAt(0)
            crashedEggView.visibility = View.INVISIBLE
            // Suspends here during a win animation, so the next step starts only after it ends.
            listener.onCrashed(isLotteryEgg, remainingResults.size)
            // No step animator runs after the last egg, so readyToCrash stays false and
            // onAllEggsCrashed is called once.
            if (hasNoEggsLeft()) {
                listener.onAllEggsCrashed()
            } else {
                nextAnimatorSet.start()
            }
        }

        fun hasNoEggsLeft(): Boolean {
            return remainingResults.isEmpty()
        }

        private fun resetAndStartNext() {
            readyToCrash = true
            listener.onNextEgg()
        }
    }

    /**
     * Returns sin(pi·f), with f moved into [start, end]. For the window 0 to 1/6 the output goes
     * from 0 to 0.5, and for 1/3 to 1/2 it goes from about 0.87 to 1. X therefore rises toward the
     * middle of the arc.
     */
    class SinePulseInterpolator(
        private val startFraction: Float,
        private val endFraction: Float
    ) : Interpolator {
        override fun getInterpolation(inputFraction: Float): Float {
            val adjustedFraction = inputFraction * (endFraction - startFraction) + startFraction
            return sin((Math.PI * adjustedFraction).toDouble()).toFloat()
        }
    }

    /**
     * Remaps the input into [start, end] before applying the accelerate-decelerate curve. For 5/6
     * to 1 the output goes from about 0.93 to 1.
     */
    class RangedAccelerateInterpolator(
        private val startFraction: Float,
        private val endFraction: Float
    ) : AccelerateDecelerateInterpolator() {
        override fun getInterpolation(input: Float) =
            super.getInterpolation((endFraction - startFraction) * input + startFraction)
    }
}
