/*
 * Runs a screen where the user picks bonuses from a view, sees coin and point totals, answers a
 * review or share prompt, and then moves on through a tutorial step and a welcome quest before
 * finishing with a result. Almost all flow goes through LiveData on MiveTorViewModel: onCreate
 * registers observers in which one event calls the next view-model step. MiveTorView reports
 * selections, index changes and closing through the BonusListener callbacks, and closing applies
 * the bonuses. The back press and the error-retry dialog check which LiveData values are already
 * set to decide which step to run again.
 */
package jp.cyrinix.code.view.mivetor

import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.transition.TransitionManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.ui.binding2.BarcodeChanceBinding
import debugview.DebugViewHelper
import analytics.SoundEffectPlayer
import jp.cyrinix.code.model.purchase.Bonus
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import prize.PrizeController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.popup2.AnimatedPopup
import app.popup2.BackLightView
import app.popup.AnimatedPopupWindow as BasicPopup
import app.popup2.BonusImagesPopup
import app.popup2.DelayedClick
import app.popup2.TamagoMessageHelper
import app.res.StringIds
import app.common.result.PermissionDialogController
import app.mivetor.MiveTorViewModel
import app.mivetor.UiState

class MiveTorActivity : AppCompatActivity(), MiveTorView.BonusListener {
    private val popupDelegate: SoundEffectPlayer by inject()
    private val actionHandler: MiveTorView by inject()
    /**
     * Filled from the intent in onCreate, so reading it earlier throws; the same list goes to
     * actionHandler.bind and to applyBonuses in onClose.
     */
    private lateinit var bonuses: List<Bonus>
    private val backLight: BackLightView by inject()
    private val popupController: DelayedClick by inject()
    private val prizeController: PrizeController by inject()
    private val tamagoPopup: TamagoMessageHelper by inject()
    private val viewModel: MiveTorViewModel by viewModel()
    private val reviewController: PermissionDialogController by inject()
    private lateinit var binding: BarcodeChanceBinding

    /**
     * Read only on the first tap of the result background; a missing extra fails requireNotNull,
     * and a non-Boolean value fails the cast.
     */
    private val containsForcedGrantTamaruPoint: Boolean by lazy {
        requireNotNull(intent.extras?.get("containsForcedGrantTamaruPoint")) as Boolean
    }

    /**
     * Enabled from creation, so back never closes the screen by default; only the last branch
     * calls finish, and when no branch matches, the press does nothing.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // While loading is true, back is ignored entirely.
            if (viewModel.getLoading().value == true) return;
            val uiState = viewModel.getBonusEvents().getValue()
            // An animated bonus state jumps straight to the welcome quest tutorial, and a prize
            // state swallows the press.
            if (uiState is UiState.Animated) {
                viewModel.startWelcomeQuestTutorial()
                return
            }
            else if (uiState is UiState.Prize) {
                return
            }
            // With no tutorial status yet, the fetch is repeated, and any pending delayed click is
            // disabled.
            if (viewModel.getTutorialStatus().getValue() == null) {
                viewModel.fetchOnBackPressed()
                popupController.disable()
                return
            }
            // Progress is done but the quest has not started, so back starts it instead of
            // leaving.
            if (viewModel.getProgressFinished().getValue() != null &&
                viewModel.getWelcomeQuestStarted().getValue() == null) {
                viewModel.startWelcomeQuest()
                popupController.disable()
                return
            }
            if (viewModel.getWelcomeQuestStarted().getValue() != null) {
                finish()
                popupController.disable()
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BarcodeChanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.checkMaintenance(this, this)
        popupDelegate.load(this, this)
        prizeController.bind(this)
        // A missing extra yields an empty list rather than null, for both bonuses and prizes.
        bonuses = intent.getParcelableArrayListExtra<Bonus>("bonuses")
            ?: emptyList()
        val prizes = intent.getParcelableArrayListExtra<Bonus>("prizes") ?: emptyList()
        viewModel.getWelcomeQuestShown().observe(this) {
            actionHandler.show()
        }
        viewModel.getTamaruPoints().observe(this) {
            binding.textTamaruPoint.text = getString(StringIds.tamaruPointFormat, it)
        }
        viewModel.getCodeCoins().observe(this) {
            binding.textCodeCoin.text = getString(StringIds.codeCoinFormat, it)
        }
        viewModel.getLoading().observe(this) {
            binding.progress.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.getBonusesApplied().observe(this) {
            showResultPopup()
        }
        viewModel.getReviewRequested().observe(this) {
            requestAppReview()
        }
        viewModel.getShowReview().observe(this) {
            if (isTwitterInstalled) showTwitterInstallDialog()
            else showConfirmDialogPlain()
        }
        // These three observers chain the steps: a tutorial status triggers progress, finished
        // progress consumes the event, and a consumed event starts the welcome quest.
        viewModel.getTutorialStatus().observe(this) {
            viewModel.progress()
        }
        viewModel.getProgressFinished().observe(this) {
            viewModel.consumeEvent()
        }
        viewModel.getConsumed().observe(this) {
            viewModel.startWelcomeQuest()
        }
        viewModel.getBonusEvents().observe(this) {
            showUiState(it)
        }
        viewModel.getPurchaseId().observe(this) {
            finishWithResult(true, it)
        }
        viewModel.getPurchaseRegistered().observe(this) {
            saveContinueResult()
        }
        viewModel.getWelcomeQuestStarted().observe(this) {
            // The helper's callback decides the end: continuing goes on to onPurchaseContinued,
            // which leads to saveContinueResult through getPurchaseRegistered; declining finishes
            // with no result set.
            tamagoPopup.show(this) { didContinue ->
                if (didContinue) {
                    viewModel.onPurchaseContinued()
                }
                else finish()
            }
        }
        setupFeedbackController()
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        // The prize list is captured so the badge click opens the dialog with the same list each
        // time.
        val bonusCounts = prizes
        binding.badgeIconLeft.setOnClickListener {
            MiveTorDialogFragment.newInstance(bonusCounts)
                .show(supportFragmentManager, "PrizeListFragment")
        }
        binding.textSkip.setOnClickListener {
            actionHandler.hide()
        }
        backLight.attachLights(binding.yellowLight, binding.orangeLight)
        actionHandler.bind(this, bonuses, binding.codeCoinPanelImageView, binding.tamaruPointPanelImageView,
            binding.layoutBg, backLight, resources.displayMetrics.density, popupDelegate, this)
        tamagoPopup.setup(this, binding.endWithBarcode)
        // A fresh start asks for the barcode from the intent id, which is 0 when the extra is
        // missing; a recreated activity instead passes the saved keys to restoreState, where
        // absent keys arrive as null.
        if (savedInstanceState == null) {
            val barcodeId = intent.getLongExtra("id", 0)
            viewModel.onBarcodeRequested(barcodeId)
        }
        else {
            viewModel.restoreState(
                savedInstanceState.getParcelable("task"),
                savedInstanceState.getStringArrayList("customEggImageUrls"),
                savedInstanceState.getParcelable("hasNewWelcomed")
            )
        }
    }

    private fun setupFeedbackController() {
        // Errors reach both the review controller and the retry dialog below.
        reviewController.observe(this, this, viewModel.getErrorStateHolder())
        viewModel.getErrorStateHolder().errorEvent.attach(this)
        viewModel.getErrorStateHolder().errorEvent.observe(this) {
            // Each error event builds a new dialog; retry repeats the fetch when no tutorial
            // status exists yet, otherwise it repeats progress, the same test the back press uses.
            val alertDialog = AlertDialog.Builder(this)
                .setTitle(StringIds.exitDialogTitle)
                .setMessage(StringIds.exitDialogMessage)
                .setPositiveButton(StringIds.retryButton) { dialog, which ->
                    if (viewModel.getTutorialStatus().getValue() == null)
                        viewModel.fetchOnBackPressed()
                    else viewModel.progress()
                }
                .setNegativeButton(StringIds.quitButton) { _, _ ->
                    finish()
                }.create()
            // Tapping outside does not close it, so the user must pick retry or quit.
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        }
        // Dismissing the controller's dialog always closes the activity; being shown does nothing.
        reviewController.listener = object : PermissionDialogController.DialogListener {
            override fun onDismissed() {
                finish()
            }

            override fun onShown() {
            }
        }
    }

    /**
     * Share opens the share intent; later skips straight to the tutorial.
     */
    private fun showTwitterInstallDialog() {
        showChoiceDialog(StringIds.requestDialogTitle, StringIds.shareDialogMessage, StringIds.shareButton,
            StringIds.laterButton, ::shareOnTwitter) {
            viewModel.startTutorial()
        }
    }

    /**
     * The positive button opens the store listing; later starts the tutorial at once.
     */
    private fun showConfirmDialogPlain() {
        showChoiceDialog(StringIds.requestDialogTitle, StringIds.reviewDialogMessage, StringIds.reviewButton,
            StringIds.laterButton, ::openStoreListing) {
            viewModel.startTutorial()
        }
    }


    /**
     * The dialog cannot be cancelled, so one of the two callbacks always runs before it closes.
     */
    fun showChoiceDialog(@StringRes titleStringId: Int, @StringRes msgStringId: Int,
                         @StringRes labelStringId: Int, @StringRes cancelStringId: Int,
                         onChoice: () -> Unit, onNegativeChoice: () -> Unit) {

        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(titleStringId)
            .setMessage(msgStringId)
            .setPositiveButton(labelStringId) { _, _ ->
                onChoice()
            }
            .setNegativeButton(cancelStringId) { _, _ ->
                onNegativeChoice()
            }
            .create().run {
                setCancelable(false)
                show()
            }
    }


    /**
     * Each state opens its own popup; the dismiss handlers move the view model to the next event.
     */
    fun showUiState(uiState: UiState) {
        if (uiState is UiState.Bonuses) {
            val popup = BonusImagesPopup(this)
            popup.setOnDismissListener {
                // Cancelling first stops the pending auto-click from firing after a manual
                // dismiss.
                popupController.cancel()
                // Waits 750 ms before consuming the event, so the next state does not appear the
                // instant the popup closes.
                Handler().postDelayed({
                    viewModel.consumeEvent()
                }, 750L)
            }
            popup.showImages(uiState.bonuses)
            // The auto-click delay grows with the count: 3 bonuses give 3 * 100 + 2000 = 2300 ms.
            popupController.postClick(popup.contentView, uiState.bonuses.size * 100L + 2000L)
        }
        else if (uiState is UiState.Basic) {
            val popup = BasicPopup(this, popupDelegate)
            popup.setOnDismissListener {
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModel.consumeEvent()
                }, 750L)
            }
        }
        else if (uiState is UiState.Animated) {
            hideBottomBanner()
            val popup = AnimatedPopup(this, popupDelegate, binding.eggArea.y, binding.eggArea.height)
            popup.setOnDismissListener {
                viewModel.startWelcomeQuestTutorial()
            }
        }
        else if (uiState is UiState.Prize) {
            // A purchase id from the prize flow finishes with startWelcomeQuestTutorial set to
            // false; the trailing lambda consumes the event and continues the sequence.
            prizeController.showPrize(uiState.prize.id, PrizeController.Source.TAMAGO_BONUS,
                uiState.prize.imageUrl, uiState.prize.acquiredPoint, uiState.prize.isNextTaskEnquete,
                { purchaseId ->
                    finishWithResult(false, purchaseId)
                }) {
                viewModel.consumeEvent()
            }
        }
    }

    /**
     * Queried fresh on each read; a NameNotFoundException means the package is not installed and
     * yields false.
     */
    val isTwitterInstalled: Boolean get() = try {
        packageManager.getApplicationInfo("com.twitter.android", 0x00000080)
        true
    }
    catch (e: PackageManager.NameNotFoundException) {
        false
    }

    override fun onBonusSelected(bonus: Bonus) {
        // The hint is hidden on the first selection and stays hidden.
        binding.textTouchEgg.visibility = View.GONE
        viewModel.addBonus(bonus)
    }

    /**
     * Tries the market scheme first and falls back to the web page when no app handles it; both
     * use request code 2, which onActivityResult checks.
     */
    fun openStoreListing() {
        try {
            startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")), 2)
        } catch (anfe: android.content.ActivityNotFoundException) {
            startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")), 2)
        }
    }

    /**
     * The tutorial starts whether the request fails or the review flow completes, so the review
     * never blocks progress.
     */
    fun requestAppReview() {
        val reviewManager = ReviewManagerFactory.create(this)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                viewModel.startTutorial()
                return@addOnCompleteListener
            }

            reviewManager.launchReviewFlow(this, task.result)
                .addOnCompleteListener {
                    viewModel.startTutorial()
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Codes 1 and 2 come from the share and store intents; the tutorial starts only if a
        // review-prompt event was set.
        if (requestCode == 1 || requestCode == 2) {
            if (viewModel.getShowReview().getValue() != null) {
                viewModel.startTutorial()
            }
        }
    }

    fun shareOnTwitter() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            setPackage("com.twitter.android")
            type = "text/plain"
            // The share text is formatted with the current tamaru point value, which may be null.
            putExtra(Intent.EXTRA_TEXT, getString(StringIds.shareText,
                viewModel.getTamaruPoints().value))
        }
        startActivityForResult(sendIntent, 1)
    }

    override fun onClose() {
        // Closing the selection view applies the whole intent bonus list, not just the selected
        // ones.
        viewModel.applyBonuses(bonuses)
    }

    private fun hideBottomBanner() {
        // The delayed transition animates the banner becoming invisible, and INVISIBLE keeps its
        // space in the layout.
        TransitionManager.beginDelayedTransition(binding.root)
        binding.bottomBanner.visibility = View.INVISIBLE
    }

    private fun showResultPopup() {
        binding.textSkip.visibility = View.GONE
        binding.goneGroupOnShowTotal.visibility = View.GONE
        // Totals come from the current LiveData values, so "null" is shown if no value has
        // arrived.
        binding.textTotalCodeCoin.text = viewModel.getCodeCoins().value.toString()
        binding.textTotalTamaruPoint.text = viewModel.getTamaruPoints().value.toString()
        binding.resultPopupGroup.visibility = View.VISIBLE
        // Every view referenced by resultPopupGroup has its alpha set on each frame, reaching 1
        // after 400 ms.
        val opacityAnimator = ValueAnimator.ofFloat(1F).apply {
            duration = 400L
            addUpdateListener { animator ->
                val opacity = animator.animatedValue as Float
                for (viewId in binding.resultPopupGroup.referencedIds) {
                    findViewById<View>(viewId)!!.alpha = opacity
                }
            }
        }
        opacityAnimator.start()
        // Unless the user taps first, the background is clicked automatically after 2000 ms; a tap
        // cancels that pending click.
        popupController.postClick(binding.layoutBg, 2000L)
        binding.layoutBg.setOnClickListener {
            popupController.cancel()
            binding.disableView.visibility = View.VISIBLE
            // disableView covers the screen before the null check, and with no point value the
            // onPointsReached call is skipped.
            viewModel.onPointsReached(viewModel.getTamaruPoints().value ?: return@setOnClickListener, containsForcedGrantTamaruPoint)
        }
    }

    override fun onIndexChanged(newIndex: Int) {
        binding.textCount.text = newIndex.toString()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The campaigns and welcome quest are saved only when non-null, and onCreate reads them
        // back under the same keys.
        outState.putParcelable("task", viewModel.currentTask)
        viewModel.getCampaigns()?.let {
            outState.putStringArrayList(
                "customEggImageUrls",
                ArrayList(it)
            )
        }
        viewModel.getWelcomeQuest()?.let {
            outState.putParcelable("hasNewWelcomed", it)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus change, both gain and loss, so the check repeats often.
        viewModel.checkWelcomeQuestShown()
    }

    private fun saveContinueResult() {
        // This result carries only the continue flag, with no quest id.
        setResult(RESULT_OK, Intent().apply { putExtra("continueZalsaNor", true) })
        finish()
    }

    /**
     * Both callers pass a purchase id as questId, and the activity closes right after the result
     * is set.
     */
    fun finishWithResult(startWelcomeQuestTutorial: Boolean, questId: Long) {
        setResult(RESULT_OK, Intent().apply {
            putExtra("startWelcomeQuestTutorial", startWelcomeQuestTutorial)
            putExtra("questId", questId)
        })
        finish()
    }

    companion object
}
