/*
 * Reads a PreCameraCallParam from the launching Intent, secures camera permission, and then opens
 * one of six child screens through Activity Result launchers. Some screens open right away in
 * dispatchCallParam. Others open only when a LiveData stream on stateViewModel emits, and that
 * stream calls the matching launch helper. Each launcher callback turns the child's result into a
 * PreCameraResultParam under RESULT_PARAM. It then either finishes or calls
 * flowViewModel.startCountdown to try again. Launchers, observers and the back callback are all
 * registered in onCreate before anything is launched, and the permission check runs only on a
 * fresh create.
 */
package jp.cyrinix.code.view.review

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import app.actioncreator.PreCameraViewModel
import app.belmenex.BelmeNexCaptureInfo
import app.belmenex.BelmeNexResultViewModel
import app.listitem2.createContract as createBarcodeCheckContract
import app.permission.camera.CameraPermissionHelper
import app.receipt.newContract as newGartaNiaContract
import barcode.PurchaseBarcodeReadContracts
import pelriren.createContract as createPelriRenContract
import camera.newCameraContract
import camera.purchaseCaptureContract
import jp.cyrinix.code.view.BaseActivity
import jp.cyrinix.code.view.beforepurchasev3.PelriRenV3CallParam
import jp.cyrinix.code.view.beforepurchasev3.PelriRenV3ResultParam
import jp.cyrinix.code.view.camera.CameraCallParam
import jp.cyrinix.code.view.camera.CameraResultParam
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.camera.PreCameraResultParam
import jp.cyrinix.code.view.camera.PurchaseCaptureCallParam
import jp.cyrinix.code.view.camera.PurchaseCaptureResultParam
import jp.cyrinix.code.view.home.NewBarcodeCheckCallParam
import jp.cyrinix.code.view.home.NewBarcodeCheckResultParam
import jp.cyrinix.code.view.purchasebarcodereadv3.PurchaseBarcodeReadV3CallParam
import jp.cyrinix.code.view.purchasebarcodereadv3.PurchaseBarcodeReadV3ResultParam
import jp.cyrinix.code.view.receiptcapturev3.GartaNiaV3CallParam
import jp.cyrinix.code.view.receiptcapturev3.GartaNiaV3ResultParam
import databinding.PreCameraBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ResourceIds as R

/**
 * Every setResult call here uses RESULT_OK, so outcomes differ only in the PreCameraResultParam
 * stored under RESULT_PARAM. Finishing through the back button without the confirmation dialog
 * sets no result of its own.
 */
class PreCameraActivity : BaseActivity() {

    // Activity結果を受け取るローンチャー
    private lateinit var cameraLauncher: ActivityResultLauncher<CameraCallParam>
    /**
     * Each launcher is assigned in registerResultLaunchers during onCreate. Because these are
     * lateinit, calling launch before that throws UninitializedPropertyAccessException.
     */
    private lateinit var barcodeCheckLauncher: ActivityResultLauncher<NewBarcodeCheckCallParam>
    private lateinit var gartaNiaLauncher: ActivityResultLauncher<GartaNiaV3CallParam>
    private lateinit var pelriRenLauncher: ActivityResultLauncher<PelriRenV3CallParam>
    private lateinit var purchaseBarcodeReadLauncher: ActivityResultLauncher<PurchaseBarcodeReadV3CallParam>
    private lateinit var purchaseCaptureLauncher: ActivityResultLauncher<PurchaseCaptureCallParam>

    //region [Android] ViewBinding
    private lateinit var binding: PreCameraBinding
    //endregion

    private val permissionRequester = CameraPermissionHelper()

    /**
     * Takes commands from this activity: startCountdown, the two toggles, the dispatch calls and
     * the cancellations in back handling and onDestroy.
     */
    private val flowViewModel: PreCameraViewModel
            by viewModel()

    /**
     * Its LiveData streams are observed in registerObservers, and its confirmed flag decides
     * whether back presses are ignored.
     */
    private val stateViewModel: BelmeNexResultViewModel
            by viewModel()

    /**
     * Resolved on first access, not in onCreate. A missing extra therefore throws at the first
     * use, for example inside a permission callback or a launcher result.
     */
    private val callParam: PreCameraCallParam
            by lazy { readCallParam() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 権限リクエストヘルパーにActivityを紐付け
        permissionRequester.attachActivity(this)

        binding = PreCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // has to stay in onCreate ahead of any launch.
        registerResultLaunchers()
        // Runs after binding is set, because the observers call updateCounter and
        // updateStatusView, which touch binding views.
        registerObservers()
        // Passing this as the lifecycle owner ties the callback to this activity, and it is
        // removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // After recreation the permission check and the first dispatch are skipped. Only the
        // launchers and observers registered above carry the flow on.
        if (savedInstanceState == null) {
            // nextTask leads to dispatchCallParam and cancelTask to a PermissionDenied result.
            // When each one runs is decided inside CameraPermissionHelper.
            permissionRequester.ensureCameraPermission(
                nextTask = { onPermissionGranted() },
                cancelTask = { finishWithPermissionDenied() },
                msgId = R.cameraPermissionMessage
            )
        }
    }


    /**
     * Maps each stream to a view update or a navigation step. launchPurchaseBarcodeRead is reached
     * only through retryRequests, launchPelriRen only through doneSignals, and the GartaNia screen
     * only through captureResults. cancelSignals runs dispatchCallParam again with the same
     * callParam on every emission.
     */
    private fun registerObservers() {
            // A value of 0 shows the waiting view, any other number is shown in the counter, and
            // null changes nothing.
            stateViewModel.progressLevel.observe(this) { byte ->
                updateCounter(byte)
            }

            stateViewModel.cancelSignals.observe(this) { unit ->
                dispatchCallParam()
            }

            // Values 1 and 2 each show a status message, and any other value, including null,
            // hides the status text.
            stateViewModel.countdown.observe(this) { value ->
                updateStatusView(value)
            }

            stateViewModel.captureResults.observe(this) { info ->
                onReceiptInfoReady(info)
            }

            stateViewModel.retryRequests.observe(this) { unit ->
                launchPurchaseBarcodeRead()
            }

            stateViewModel.doneSignals.observe(this) { unit ->
                launchPelriRen()
            }

    }

    // レシート撮影情報を受け取り撮影画面を起動
    private fun onReceiptInfoReady(info: BelmeNexCaptureInfo) {
        // Positional arguments. This order must match the GartaNiaV3CallParam constructor.
        gartaNiaLauncher.launch(
            GartaNiaV3CallParam(
                info.shouldUseCameraX,
                info.isRetryFromConfirmation,
                info.showDescriptionAnimation,
                info.initialDay
            )
        )
    }


    /**
     * Only the exact values 1 and 2 make the text visible. For example, 3 or null sets it to GONE.
     */
    private fun updateStatusView(priority: Int?) {
        when (priority) {
            1 -> {
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.setText(R.statusMessageStateOne)
            }

            2 -> {
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.setText(R.statusMessageStateTwo)
            }

            else -> {
                binding.statusText.visibility = View.GONE
            }
        }
    }

    /**
     * Switches between the waiting view and the numeric counter. For example, 5 hides waitingView
     * and shows "5", while 0 hides the counter and shows waitingView.
     */
    private fun updateCounter(value: Int?) {
        when (value) {
            // null leaves every view exactly as it was.
            null -> {}

            0 -> {
                binding.waitingView.visibility = View.VISIBLE
                binding.counterContainer.visibility = View.GONE
                // The status text is hidden too, so any message set by updateStatusView disappears
                // while the waiting view shows.
                binding.statusText.visibility = View.GONE
                binding.counterText.visibility = View.GONE
            }

            else -> {
                binding.waitingView.visibility = View.GONE
                binding.counterContainer.visibility = View.VISIBLE
                binding.counterText.visibility = View.VISIBLE
                // Negative numbers also fall into this branch and are shown as they are, so -1
                // displays "-1". statusText is not touched here.
                binding.counterText.text = value.toString()
            }
        }
    }

    // 権限リクエストを結果
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 1001 is handled here. Any other code goes no further than super.
        if (requestCode == 1001) {
            // Only the first grant result is checked. An empty array, which Android delivers for
            // an interrupted request, is treated as a denial and leads to the rationale.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Calls dispatchCallParam directly, which is the same thing onPermissionGranted
                // does for the initial check.
                dispatchCallParam()
            } else {
                // The rationale's retry asks again through the helper. Its cancel finishes with a
                // PermissionDenied result.
                permissionRequester.showPermissionRationale(
                    retryTask = { retryPermissionRequest() },
                    cancelTask = { finishWithPermissionDeniedOnRetry() }
                )
            }
        }
    }

        /**
         * Enabled from construction and never disabled in this class, so it handles every back
         * press while the activity is active.
         */
        private val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 1) 確定処理のフラグがあれば何もしない
                if (stateViewModel.confirmed.value == true) {
                    // When confirmed is true, back is ignored entirely: nothing is cancelled and
                    // the activity does not finish. A null or false value continues to the steps
                    // below.
                    return
                }

                // 通常キャンセル時も念のためキャンセル状態を通知
                flowViewModel.cancelPendingCallbacks()

                // 2) callParam ごとに処理を分ける
                when (callParam) {
                    is PreCameraCallParam.PurchaseBarcodeReadCallParam -> {
                        // 確認ダイアログ表示
                        showLeaveConfirmation()
                    }

                    else -> {
                        // それ以外は即終了
                        finish()
                    }
                }
            }
        }


    /**
     * A missing extra becomes an IllegalArgumentException carrying MSG_CALL_PARAM_REQUIRED.
     */
    private fun readCallParam(): PreCameraCallParam =
        intent.getParcelableExtra(EXTRA_CALL_PARAM)
            ?: throw IllegalArgumentException(MSG_CALL_PARAM_REQUIRED)

    // 「戻る」操作を確認ダイアログ付きで確定させる
    private fun showLeaveConfirmation() {
        // Shown only for PurchaseBarcodeReadCallParam. The negative button and an outside-tap
        // dismissal both restart the countdown, which returns to the waiting flow.
        AlertDialog.Builder(this)
            .setTitle(R.leaveConfirmTitle)
            .setMessage(R.leaveConfirmMessage)
            .setPositiveButton(R.leaveConfirmPositive) { _, _ ->
                val resultIntent = Intent().apply {
                    putExtra(
                        RESULT_PARAM,
                        PreCameraResultParam.PurchaseBarcodeRead(true)
                    )
                }
                // PurchaseBarcodeRead(true) is the same value the Canceled branch of the purchase
                // barcode reader sends. The caller therefore sees leaving as a cancel.
                setResult(RESULT_OK, resultIntent)
                finish()
            }
            .setNegativeButton(R.leaveConfirmNegative) { _, _ ->
                flowViewModel.startCountdown()
            }
            .setOnDismissListener {
                // タップ外閉じなど
                flowViewModel.startCountdown()
            }
            .show()
    }

    /**
     * Gives the same result as finishWithPermissionDenied. It is reached only from the rationale's
     * cancel in onRequestPermissionsResult.
     */
    private fun finishWithPermissionDeniedOnRetry() {
        val resultIntent = Intent().apply {
            putExtra(
                RESULT_PARAM,
                PreCameraResultParam.PermissionDenied(callParam)
            )
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Used as the rationale's retry action.
     */
    private fun retryPermissionRequest() {
        permissionRequester.requestCameraPermission()
    }

    /**
     * Reached from the cancelTask of the first permission check in onCreate. The result carries
     * the original callParam back to the caller.
     */
    private fun finishWithPermissionDenied() {
        val resultIntent = Intent().apply {
            putExtra(RESULT_PARAM, PreCameraResultParam.PermissionDenied(callParam))
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The nextTask target of the first permission check.
     */
    private fun onPermissionGranted() {
        dispatchCallParam()
    }

    /**
     * CallParamに応じて処理を分岐
     */
    private fun dispatchCallParam() {
        // Runs after permission is granted and again on each cancelSignals emission. ToCamera,
        // BarcodeCheckCallParam and ToPurchaseCapture open a screen here. ToGartaNia,
        // PelriRenCallParam and PurchaseBarcodeReadCallParam only call flowViewModel and open
        // nothing themselves.
        when (val param: PreCameraCallParam = callParam) {
            is PreCameraCallParam.ToCamera -> {
                cameraLauncher.launch(
                    CameraCallParam(imagePath = param.imagePath)
                )
            }

            is PreCameraCallParam.BarcodeCheckCallParam -> {
                // launchBarcodeCheck matches callParam again against two concrete types. If
                // neither matches, nothing is launched and no result is set.
                launchBarcodeCheck()
            }

            is PreCameraCallParam.ToGartaNia -> {
                // Arguments are positional and in a different order from the
                // GartaNiaV3CallParam built in onReceiptInfoReady. Keep each call in its
                // callee's order. The capture screen opens only when captureResults delivers the
                // info.
                flowViewModel.belmeNexCaptureActivity(
                    param.shouldUseCameraX,
                    param.isRetryFromConfirmation,
                    param.selectedCalendarDate,
                    param.isDescriptionEnabled
                )
            }

            is PreCameraCallParam.PelriRenCallParam -> {
                // The before-purchase screen is not launched here. launchPelriRen runs only
                // when doneSignals fires.
                flowViewModel.dispatchCancel()
            }

            is PreCameraCallParam.PurchaseBarcodeReadCallParam -> {
                // The barcode reader is not opened here. launchPurchaseBarcodeRead runs only when
                // retryRequests emits.
                flowViewModel.dispatchDismiss()
            }

            is PreCameraCallParam.ToPurchaseCapture -> {
                purchaseCaptureLauncher.launch(
                    PurchaseCaptureCallParam
                )
            }

        }
    }


    /**
     * Most callbacks follow one pattern. A success or a final failure writes a
     * PreCameraResultParam and finishes. A CameraFailure sets its result but keeps the activity
     * open and restarts the countdown. If the activity later finishes without another setResult,
     * the caller receives that CameraFailure.
     */
    private fun registerResultLaunchers() {
        cameraLauncher = registerForActivityResult(
            newCameraContract()
        ) { resultParam ->
            when (resultParam) {
                null -> {} // cancelled: nothing came back
                is CameraResultParam.Succeed -> {
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.Camera(
                                savedPath = resultParam.imagePath
                            )
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }

                is CameraResultParam.Failure -> {
                    // A Failure still reports a Camera result, but with savedPath null. The caller
                    // can tell it from a success only by the path.
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.Camera(
                                savedPath = null
                            )
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }

                is CameraResultParam.CameraFailure -> {
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.CameraFailure
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    flowViewModel.startCountdown()
                }
            }
        }

        barcodeCheckLauncher = registerForActivityResult(
            createBarcodeCheckContract()
        ) { resultParam ->
            when (resultParam) {
                null -> {} // cancelled: nothing came back
                is NewBarcodeCheckResultParam.ConfirmationRequested -> {
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.BarcodeCheck(
                                canceled = false
                            )
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }

                is NewBarcodeCheckResultParam.Canceled -> {
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.BarcodeCheck(
                                canceled = true
                            )
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }

                is NewBarcodeCheckResultParam.CameraFailure -> {
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.CameraFailure
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    flowViewModel.startCountdown()
                }
            }
        }

        // Unlike the other launchers, this callback has no null branch that ignores the result.
        // null is grouped with the failures below and finishes.
        gartaNiaLauncher = registerForActivityResult(
            newGartaNiaContract()
        ) { resultParam ->
            when (resultParam) {
                GartaNiaV3ResultParam.ReceiptImageSaved -> {
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.GartaNia(
                                succeed = true,
                                skip = false
                            )
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                    // Called right after finish() to suppress the exit animation, and only on the
                    // saved-receipt path. Every other finish uses the default transition.
                    overridePendingTransition(0, 0)
                }

                // The capture mode is toggled before startCountdown, so the switch is in place
                // before the flow restarts.
                GartaNiaV3ResultParam.SwitchCameraTypeRequested -> {
                    flowViewModel.toggleStill()
                    flowViewModel.startCountdown()
                }

                // A CameraX capture failure or timeout sets no result and only restarts the
                // countdown, so any result set earlier stays pending.
                GartaNiaV3ResultParam.CameraXTakePictureFailed,
                GartaNiaV3ResultParam.CameraXTakePictureTimeout,
                    -> {
                    flowViewModel.startCountdown()
                }

                // Reported as succeed = true with skip = true. This differs from a saved receipt
                // image only in the skip flag.
                GartaNiaV3ResultParam.NoReceiptsPurchaseInfoSaved -> {
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.GartaNia(
                                succeed = true,
                                skip = true
                            )
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }

                // Receipt save failure, CameraX setup failure, Cancel and null all produce succeed
                // = false with skip = false, and then finish.
                GartaNiaV3ResultParam.ReceiptImageSaveFailed,
                GartaNiaV3ResultParam.CameraXSetupFailed,
                GartaNiaV3ResultParam.Cancel,
                null,
                    -> {
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.GartaNia(
                                succeed = false,
                                skip = false
                            )
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
            }
        }

        // A Success becomes PelriRenWithNgrokUrl or plain PelriRen. A CameraFailure stays open and
        // restarts the countdown.
        pelriRenLauncher = registerForActivityResult(
            createPelriRenContract()
        ) { resultParam ->
            when (resultParam) {
                null -> {} // cancelled: nothing came back
                is PelriRenV3ResultParam.Success -> {
                    val message = resultParam.ngrokUrl
                    // A non-null message from a successful result is forwarded in the URL field. A
                    // null message gives the plain PelriRen result.
                    val result: PreCameraResultParam = if (message != null) {
                        PreCameraResultParam.PelriRenWithNgrokUrl(
                            ngrokUrl = message
                        )
                    } else {
                        PreCameraResultParam.PelriRen
                    }
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            result
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }

                is PelriRenV3ResultParam.CameraFailure -> {
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.CameraFailure
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    flowViewModel.startCountdown()
                }
            }
        }

        purchaseBarcodeReadLauncher = registerForActivityResult(
            PurchaseBarcodeReadContracts.createContract()
        ) { resultParam ->
            when (resultParam) {
                null -> {} // cancelled: nothing came back
                is PurchaseBarcodeReadV3ResultParam.Succeed -> {
                    // Succeed reports false. Both Canceled and the leave dialog report true.
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.PurchaseBarcodeRead(
                                false
                            )
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }

                is PurchaseBarcodeReadV3ResultParam.Canceled -> {
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.PurchaseBarcodeRead(true)
                        )
                    }
                    // The result is set before the branch. When the flag is true, the activity
                    // stays open with this canceled result already pending, toggles the scanner
                    // and restarts the countdown.
                    setResult(Activity.RESULT_OK, resultIntent)
                    if (resultParam.switchBarcodeCameraControlVersion) {
                        flowViewModel.toggleScanner()
                        flowViewModel.startCountdown()
                    } else {
                        finish()
                    }
                }

                is PurchaseBarcodeReadV3ResultParam.CameraFailure -> {
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.CameraFailure
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    flowViewModel.startCountdown()
                }
            }
        }

        purchaseCaptureLauncher = registerForActivityResult(
            purchaseCaptureContract()
        ) { resultParam ->
            when (resultParam) {
                null -> {} // cancelled: nothing came back
                is PurchaseCaptureResultParam.Succeed -> {
                    // The imagePath is passed through unchanged. The Failure branch below sends
                    // null in the same field.
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.PurchaseCapture(resultParam.imagePath)
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }

                is PurchaseCaptureResultParam.Failure -> {
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.PurchaseCapture(null)
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }

                is PurchaseCaptureResultParam.CameraFailure -> {
                    val resultIntent = Intent().apply {
                        putExtra(
                            RESULT_PARAM,
                            PreCameraResultParam.CameraFailure
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    flowViewModel.startCountdown()
                }
            }
        }
    }

    /**
     * バーコードチェックActivityを起動
     */
    private fun launchBarcodeCheck() {
        // Builds arguments only for the QuestDetail and CampaignDetail sources. The campaign
        // source has no additional text of its own, so that field gets an empty string.
        val barcodeCheckCallParam: NewBarcodeCheckCallParam? = when (val param = callParam) {
            is PreCameraCallParam.ToBarcodeCheckFromQuestDetail -> {
                NewBarcodeCheckCallParam(
                    additionalText = param.additionalText,
                    commodities = param.commodities
                )
            }

            is PreCameraCallParam.ToBarcodeCheckFromCampaignDetail -> {
                NewBarcodeCheckCallParam(
                    additionalText = "",
                    commodities = param.commodities
                )
            }

            else -> null
        }
        // For any other call param this method does nothing and sets no result.
        if (barcodeCheckCallParam != null) {
            barcodeCheckLauncher.launch(barcodeCheckCallParam)
        }
    }

    private fun launchPelriRen() {
        // Only two call params lead to the PelriRen screen. FromHome forwards the keyword, and
        // FromEndPoint carries no fields.
        val pelriRenCallParam: PelriRenV3CallParam? = when (val param = callParam) {
            is PreCameraCallParam.ToPelriRenFromHome -> {
                PelriRenV3CallParam.FromHome(
                    keyword = param.keyword
                )
            }

            is PreCameraCallParam.ToPelriRenFromApiEndPoint -> {
                PelriRenV3CallParam.FromEndPoint
            }

            else -> null
        }
        if (pelriRenCallParam != null) {
            pelriRenLauncher.launch(pelriRenCallParam)
        }
    }

    private fun launchPurchaseBarcodeRead() {
        // Each of the three purchase barcode sources maps to the matching
        // PurchaseBarcodeReadV3CallParam. Any other call param launches nothing.
        val barcodeReadCallParam: PurchaseBarcodeReadV3CallParam? = when (callParam) {
            is PreCameraCallParam.ToPurchaseBarcodeReadFromLanleBex ->
                PurchaseBarcodeReadV3CallParam.FromLanleBex

            is PreCameraCallParam.ToPurchaseBarcodeReadFromAddCommodity ->
                PurchaseBarcodeReadV3CallParam.FromAddCommodity

            is PreCameraCallParam.ToPurchaseBarcodeReadFromBackPressed ->
                PurchaseBarcodeReadV3CallParam.FromBackPressed

            else ->
                null
        }
        if (barcodeReadCallParam != null) {
            purchaseBarcodeReadLauncher.launch(barcodeReadCallParam)
        }
    }

    /**
     * onDestroy also runs on configuration changes, so cancelAll is called on every recreation,
     * not only when the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        flowViewModel.cancelAll()
    }

    companion object {

        /**
         * The key under which the caller must put the PreCameraCallParam, which readCallParam
         * reads.
         */
        private const val EXTRA_CALL_PARAM = "callParam"
        /**
         * The key under which every setResult call here stores its PreCameraResultParam.
         */
        private const val RESULT_PARAM = "resultParam"
        /**
         * The exception message readCallParam uses when the call param extra is absent.
         */
        private const val MSG_CALL_PARAM_REQUIRED = "Required value was null."

    }

}
