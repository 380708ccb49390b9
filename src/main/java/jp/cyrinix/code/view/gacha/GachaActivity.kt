/*
 * Runs a prize-draw screen: it watches RewardViewModel streams to fill the result panel, load
 * per-rank Lottie animations, toggle the progress and skip views, and finish with a "resultParam"
 * extra, while user taps are passed to GachaPresenter. The two animation views play in sequence:
 * the end of the first shows and starts the second, and the end of the second tells the presenter.
 * System back presses are consumed, so the screen closes only through its finish paths or the
 * leave dialog. On recreation, the configuration saved in onSaveInstanceState is compared with the
 * current one and the difference is reported to the presenter.
 */
package jp.cyrinix.code.view.gacha

import app.ads2.MrecAdContainerManager
import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import app.home.badge.BadgeViewModel
import com.airbnb.lottie.RenderMode
import databinding.ActivityGachaBinding
import debugview.DebugViewHelper
import app.image.ImageSources
import jp.cyrinix.code.model.reward.RewardPrize
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.result.PermissionDialogController
import presenter.GachaPresenter
import app.reward.viewmodel.RewardPrizeAndEntry
import app.reward.viewmodel.RewardViewModel
import gacha.R as AppGachaR

internal class GachaActivity : AppCompatActivity() {

    private val rewardViewModel: RewardViewModel by viewModel()
    private val presenter: GachaPresenter by viewModel()
    private val mrecAdContainerManager: MrecAdContainerManager by inject()
    private val permissionDialogController: PermissionDialogController by inject()
    private val badgeViewModel: BadgeViewModel by viewModel()

    private lateinit var binding: ActivityGachaBinding
    /**
     * requireNotNull throws if the launching Intent has no "callParam" extra. The lazy value is
     * first read by trackScreen at the end of onCreate, so a missing extra fails as the screen
     * starts.
     */
    private val callParam by lazy { requireNotNull(intent.getParcelableExtra<GachaCallParam>("callParam")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The target id is set before setupPermissionDialog hands badgeViewModel to the permission
        // controller and observes its textValue.
        badgeViewModel.setTargetId("GachaActivity")
        binding = ActivityGachaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.register(this, this)

        mrecAdContainerManager.bindLifecycle(this, true)

        // An enabled callback with an empty body takes every back press, so back never closes this
        // screen.
        onBackPressedDispatcher.addCallback {
            //何もしない
        }

        observeViewModel()
        setupPermissionDialog()

        // First stage: its start tints coinLayout. Its normal end hides it and starts
        // animationView2. A cancel only hides it, so the second stage and
        // presenter.onAnimationFinished are not reached by that path.
        binding.animationView1.run {
            renderMode = RenderMode.SOFTWARE
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.coinLayout.setBackgroundColor(ContextCompat.getColor(this@GachaActivity, AppGachaR.color.limited_exclusively_gacha))
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.animationView2.visibility = View.VISIBLE
                    binding.animationView2.playAnimation()
                    binding.animationView1.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    binding.animationView1.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        // Second stage stays hidden until the first stage ends. Its end is the point where the
        // presenter learns that the draw animation is over.
        binding.animationView2.run {
            renderMode = RenderMode.SOFTWARE
            visibility = View.GONE
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    presenter.onAnimationFinished()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // INVISIBLE keeps the result layout's space in the layout until showPrizeGroup makes it
        // VISIBLE.
        binding.innerResultLayoutWrapper.visibility = View.INVISIBLE
        binding.gachaSkip.setOnClickListener {
            presenter.onSkip()
        }
        binding.result.buttonStart.setOnClickListener {
            presenter.onGachaStart()
        }
        binding.result.buttonBack.setOnClickListener {
            presenter.onResultClosed()
        }
        // The offerwall link button reports the same event as the back button. The presenter
        // cannot tell the two taps apart.
        binding.result.buttonOfferwallLink.setOnClickListener {
            presenter.onResultClosed()
        }
        // savedInstanceState is non-null only on recreation. The "config" entry is the one written
        // in onSaveInstanceState. diff holds one bit per changed configuration field, and those
        // bits are passed with their names.
        if (savedInstanceState != null) {
            val oldConfiguration = savedInstanceState.getParcelable<Configuration>("config")
            if (oldConfiguration != null) {
                val diff = resources.configuration.diff(oldConfiguration)
                presenter.onConfigChanged(diff, configDiffToString(diff))
            }
        }
        presenter.trackScreen("GachaActivity", callParam.rewardPrize)

        // The MREC is placed in gachaPrizeMrec, which showPrizeGroup later fades or pops in.
        mrecAdContainerManager.createMrec(
            binding.gachaPrizeMrec,
            autoRefresh = false
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the configuration as it is now, so the next instance can compute what changed
        // across recreation.
        outState.putParcelable("config", resources.configuration)
        super.onSaveInstanceState(outState)
    }

    // Lists the names of the configuration flags set in a Configuration.diff() result
    private fun configDiffToString(diff: Int): String {
        // Checks the bits in a fixed order. For diff = CONFIG_LOCALE or CONFIG_FONT_SCALE, the
        // result is "LOCALE,FONT_SCALE". A diff of 0 gives an empty string.
        val diffList = buildList {
            if (diff and ActivityInfo.CONFIG_MCC != 0) add("MCC")
            if (diff and ActivityInfo.CONFIG_MNC != 0) add("MNC")
            if (diff and ActivityInfo.CONFIG_LOCALE != 0) add("LOCALE")
            if (diff and ActivityInfo.CONFIG_TOUCHSCREEN != 0) add("TOUCHSCREEN")
            if (diff and ActivityInfo.CONFIG_KEYBOARD != 0) add("KEYBOARD")
            if (diff and ActivityInfo.CONFIG_KEYBOARD_HIDDEN != 0) add("KEYBOARD_HIDDEN")
            if (diff and ActivityInfo.CONFIG_NAVIGATION != 0) add("NAVIGATION")
            if (diff and ActivityInfo.CONFIG_ORIENTATION != 0) add("ORIENTATION")
            if (diff and ActivityInfo.CONFIG_SCREEN_LAYOUT != 0) add("SCREEN_LAYOUT")
            if (diff and ActivityInfo.CONFIG_UI_MODE != 0) add("UI_MODE")
            if (diff and ActivityInfo.CONFIG_SCREEN_SIZE != 0) add("SCREEN_SIZE")
            if (diff and ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE != 0) add("SMALLEST_SCREEN_SIZE")
            if (diff and ActivityInfo.CONFIG_DENSITY != 0) add("DENSITY")
            if (diff and ActivityInfo.CONFIG_LAYOUT_DIRECTION != 0) add("LAYOUT_DIRECTION")
            if (diff and ActivityInfo.CONFIG_COLOR_MODE != 0) add("COLOR_MODE")
            if (diff and ActivityInfo.CONFIG_FONT_SCALE != 0) add("FONT_SCALE")
            if (diff and 0x10000000 != 0) add("AUTO_BOLD_TEXT")
        }
        return diffList.joinToString(separator = ",")
    }

    private fun setupPermissionDialog() {
        // The controller observes with this activity as both owner and context. Closing its dialog
        // always finishes the screen, through onDismissed.
        permissionDialogController.observe(this, this, badgeViewModel)
        permissionDialogController.listener = object : PermissionDialogController.DialogListener {
            override fun onShown() {
            }

            override fun onDismissed() {
                finish()
            }
        }

        // A true value from textValue opens the leave dialog. A false value is ignored.
        badgeViewModel.textValue.attach(this)
        badgeViewModel.textValue.observe(this) { shouldShowDialog ->
            if (shouldShowDialog) {
                showLeaveDialog()
            }
        }
    }

    private fun observeViewModel() {
        // Each stream drives one handler. completedFlow, closedFlow and messageFlow each end the
        // activity with a result, and errorEvents reveals the prize group.
        rewardViewModel.overlayVisibilityState.observe(this) { updateProgress(it) }
        rewardViewModel.prizeSelectedFlow.observe(this, ::showPrize)
        rewardViewModel.errorEvents.observe(this, ::showPrizeGroup)
        rewardViewModel.busyState.observe(this) { updateSkipVisibility(it) }
        rewardViewModel.completedFlow.observe(this, ::finishWithOfferwall)
        rewardViewModel.closedFlow.observe(this, ::finishWithRetry)
        rewardViewModel.messageFlow.observe(this, ::finishWithLink)
    }

    private fun updateProgress(isShow: Boolean) {
        binding.gachaProgress.visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun showPrize(prizeAndEntry: RewardPrizeAndEntry) {
        val prize = prizeAndEntry.prize
        val entryInfo = prizeAndEntry.entry

        // The award text depends on the prize type. Only Custom prizes wire the link button, and
        // it captures that prize's url.
        when (prize) {
            is RewardPrize.TamaruPoint -> {
                binding.result.awardTextView.text = getString(
                    AppGachaR.string.gacha_prize_point,
                    prize.point
                )
            }

            is RewardPrize.CodeCoin -> {
                binding.result.awardTextView.text = getString(
                    AppGachaR.string.gacha_prize_coin,
                    prize.coin
                )
            }

            is RewardPrize.Custom -> {
                binding.result.awardTextView.text = prize.title
                binding.result.gachaPrizeLinkButton.setOnClickListener {
                    presenter.openLink(prize.url)
                }
            }
        }
        // prize.rank indexes both lists and must lie in 0..7. A zero entry, as for rank 0, skips
        // setAnimation, so that view keeps the animation it had before.
        if (firstAnimations[prize.rank] != 0) binding.animationView1.setAnimation(firstAnimations[prize.rank])
        if (secondAnimations[prize.rank] != 0) binding.animationView2.setAnimation(secondAnimations[prize.rank])

        // challengeableCount is shown as plain digits. It is set even if the count view is hidden
        // just below.
        binding.result.gachaCount.text = entryInfo.challengeableCount.toString()
        // An empty imageUrl skips the loader and shows the placeholder drawable directly.
        if (prize.imageUrl.isNotEmpty()) {
            ImageSources.instance.fromUriString(prize.imageUrl)
                .placeholder(AppGachaR.drawable.gacha_prize_placeholder)
                .into(binding.result.gachaPrizeImage)
        } else {
            binding.result.gachaPrizeImage.setImageResource(AppGachaR.drawable.gacha_prize_placeholder)
        }

        with(binding.result) {
            // The link group is visible only for Custom prizes, matching the only branch that sets
            // a click listener on it.
            gachaPrizeLinkGroup.visibility = if (prize is RewardPrize.Custom) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // When no entry is shown, the start and back buttons give way to the offerwall link.
            // This branch does not restore those visibilities when challengeable is true.
            if (!entryInfo.challengeable) {
                gachaCount.visibility = View.GONE
                freeDrawsLabel.setText(AppGachaR.string.gacha_no_more_draws)
                gachaCount2.visibility = View.GONE
                buttonStart.visibility = View.INVISIBLE
                buttonBack.visibility = View.INVISIBLE
                buttonOfferwallLink.visibility = View.VISIBLE
            }

            // Runs for both outcomes, so the start button is enabled exactly when
            // entryInfo.challengeable is true.
            buttonStart.isEnabled = entryInfo.challengeable
        }
    }

    private fun updateSkipVisibility(show: Boolean) {
        // Only hiding is animated: when show is false, a delayed transition on coinLayout animates
        // the skip button leaving. Showing it is an instant visibility change.
        show.not().let { dismissAnimation ->
            if (dismissAnimation) {
                TransitionManager.beginDelayedTransition(binding.coinLayout)
            }
            binding.gachaSkip.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called from errorEvents with a Boolean. Both branches reveal the prize group and the result
     * wrapper.
     */
    private fun showPrizeGroup(isStream: Boolean) {
        binding.gachaPrizeGroup.visibility = View.VISIBLE
        binding.innerResultLayoutWrapper.visibility = View.VISIBLE

        // When isStream is true, the background and MREC appear at full alpha with no animation,
        // and both Lottie views are removed from layout.
        if (isStream) {
            binding.gachaPrizeBackground.alpha = 1f
            binding.gachaPrizeMrec.alpha = 1f
            binding.animationView1.visibility = View.GONE
            binding.animationView2.visibility = View.GONE
        } else {
            // Otherwise three XML animators run at the same time: fade_in on the background,
            // pop_up on the MREC and fade_in_bonus on the second Lottie view.
            AnimatorInflater.loadAnimator(this, AppGachaR.animator.fade_in)
                .apply {
                    setTarget(binding.gachaPrizeBackground)
                }
                .start()
            AnimatorInflater.loadAnimator(this, AppGachaR.animator.pop_up)
                .apply {
                    setTarget(binding.gachaPrizeMrec)
                }
                .start()
            AnimatorInflater.loadAnimator(this, AppGachaR.animator.fade_in_bonus)
                .apply {
                    setTarget(binding.animationView2)
                }
                .start()
        }
    }

    /**
     * The result is RESULT_OK either way. A successful entry fetch asks the caller to retry, and a
     * failed one asks for an offerwall recommendation.
     */
    private fun finishWithRetry(isSuccessFetchEntry: Boolean) {
        setResult(
            RESULT_OK, Intent().putExtra(
                "resultParam",
                if (isSuccessFetchEntry) {
                    GachaResultParam.Retry
                } else {
                    GachaResultParam.ShowOfferwallRecommendIfPossible
                }
            )
        )
        finish()
    }

    private fun finishWithOfferwall(isCompleted: Boolean) {
        // A false value leaves the activity open with no result set.
        if (isCompleted) {
            setResult(
                RESULT_OK, Intent().putExtra(
                    "resultParam",
                    GachaResultParam.ShowOfferwallRecommendIfPossible
                )
            )
            finish()
        }
    }

    private fun showLeaveDialog() {
        // Any button click dismisses an AlertDialog, and the dismiss listener calls finish. So the
        // positive button tracks the screen again and then the screen still closes, and the
        // negative path calls finish twice.
        AlertDialog.Builder(this).apply {
            setMessage(AppGachaR.string.gacha_dialog_message)
            setTitle(AppGachaR.string.gacha_dialog_title)
            setPositiveButton(
                AppGachaR.string.gacha_dialog_positive,
                DialogInterface.OnClickListener { _, _ ->
                    presenter.trackScreen("GachaActivity", callParam.rewardPrize)
                }
            )
            setNegativeButton(
                AppGachaR.string.gacha_dialog_negative,
                DialogInterface.OnClickListener { _, _ ->
                    finish()
                }
            )
            setOnDismissListener {
                finish()
            }
        }.create().also { dialog ->
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * The URL from messageFlow is passed back unchanged inside OpenLink, and the caller handles
     * opening it.
     */
    private fun finishWithLink(url: String) {
        setResult(
            RESULT_OK, Intent().putExtra(
                "resultParam",
                GachaResultParam.OpenLink(url)
            )
        )
        finish()
    }

    private companion object {
        // Indexed by prize rank; rank 0 has no animation
        private val firstAnimations = listOf(
            0,
            AppGachaR.raw.kuji_01,
            AppGachaR.raw.kuji_02,
            AppGachaR.raw.kuji_03,
            AppGachaR.raw.kuji_04,
            AppGachaR.raw.kuji_05,
            AppGachaR.raw.kuji_06,
            AppGachaR.raw.kuji_07
        )
        /**
         * Uses the same rank indexing as firstAnimations, but supplies animationView2, which plays
         * after the first stage ends.
         */
        private val secondAnimations = listOf(
            0,
            AppGachaR.raw.bonus_01,
            AppGachaR.raw.bonus_02,
            AppGachaR.raw.bonus_03,
            AppGachaR.raw.bonus_04,
            AppGachaR.raw.bonus_05,
            AppGachaR.raw.bonus_06,
            AppGachaR.raw.bonus_07
        )
    }
}
