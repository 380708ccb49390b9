/*
 * Runs a camera preview screen that takes a picture and hands a PurchaseCaptureResultParam back to
 * its caller. Tapping the capture button only dispatches through actionViewModel; the picture is
 * saved when captureViewModel's textResults emits a path, and imageResults then ends the screen
 * with Succeed. Other captureViewModel streams toggle the waiting and loading overlays or open
 * dialogs whose close ends the screen with Failure or CameraFailure. cameraHelper is built and
 * attached in onCreate before any observer uses it, then follows the activity through pause,
 * resume and destroy. Every exit uses RESULT_OK, so the outcome is carried only in the extra under
 * KEY_RESULT.
 */
package jp.cyrinix.code.view.camera

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import camera.CameraHelper
import camera.CameraSessionFactory
import app.actioncreator.PurchaseImageViewModel
import app.belmenex.BelmeNexConfirmViewModel
import app.common.result.CameraPermissionDialogs
import jp.cyrinix.code.view.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import databinding.ActivityPurchaseCaptureBinding

class PurchaseCaptureActivity : BaseActivity() {

    /** カメラハンドラ  */
    private lateinit var cameraHelper: CameraHelper

    /** 画面のバインディング  */
    private lateinit var binding: ActivityPurchaseCaptureBinding

    /** カメラヘルパーの生成  */
    private val cameraHelperFactory: CameraSessionFactory by inject()

    private val actionViewModel: PurchaseImageViewModel by viewModel()
    private val captureViewModel: BelmeNexConfirmViewModel by inject()

    private val dialogController: CameraPermissionDialogs by inject()

    /**
     * Enabled from construction, so it replaces the default back behaviour. While loading is true
     * the press is swallowed and the screen stays; null or false lets it finish with Failure.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // ローディング中は何もできない
            if (captureViewModel.loading.value != true) {
                setResult(RESULT_OK, Intent().apply {
                    putExtra(KEY_RESULT, PurchaseCaptureResultParam.Failure)
                })
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPurchaseCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Passing the activity as owner removes the callback automatically when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        // アクションバーに戻るボタンを表示する
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // カメラの準備
        cameraHelper = cameraHelperFactory.createSession(
            barcodeDetectorOptions = 720 * 480,
            tabIndex = 720
        ).also {
            // The activity serves as both lifecycle owner and context, and the preview is drawn
            // into cameraFrame.
            it.attach(
                this, // owner
                this, // context
                binding.cameraFrame, // previewArea
                windowManager.defaultDisplay // display
            )
        }

        binding.captureButton.setOnClickListener { requestCapture() }

        // Must run after cameraHelper is assigned, because the textResults observer calls it and
        // reading an unassigned lateinit throws.
        observeCameraEvent()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the camera session when the activity is destroyed.
        cameraHelper.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow repeats the back rule. It returns true even when ignored during
            // loading, so the event is still consumed.
            android.R.id.home -> {
                // ローディング中は何もできない
                if (captureViewModel.loading.value != true) {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(KEY_RESULT, PurchaseCaptureResultParam.Failure)
                    })
                    finish()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        // Pauses the camera whenever the screen leaves the foreground.
        cameraHelper.pause()
    }

    override fun onResume() {
        super.onResume()

        // Resumes the camera when the screen returns to the foreground.
        cameraHelper.resume()
    }

    private fun requestCapture() {
        // Nothing is saved here; the save happens only when textResults later delivers a path.
        actionViewModel.dispatchPurchaseImage()
    }

    private fun observeCameraEvent() {
        // 保存先パスを受け取ったら撮影する
        captureViewModel.textResults.observe(this) {
            // Each emitted path triggers one save through the camera session.
            cameraHelper.saveTo(it)
        }

        // 待機中の表示切り替え
        captureViewModel.waiting.observe(this) {
            // A null value is skipped and leaves the overlay's current visibility as it is.
            if (it != null) {
                binding.waitingView.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        // 処理待ち状態
        captureViewModel.loading.observe(this) {
            if (it != null) {
                binding.loadingView.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        // The emitted result's path becomes the Succeed payload returned to the caller.
        captureViewModel.imageResults.observe(this) {
            setResult(RESULT_OK, Intent().apply {
                putExtra(KEY_RESULT, PurchaseCaptureResultParam.Succeed(it.path))
            })

            finish()
        }

        // ダイアログを閉じたら失敗として終了する
        captureViewModel.cameraRunning.observe(this) {
            // Only true opens the dialog; false does nothing.
            if (it) {
                dialogController.showInfoDialog(this@PurchaseCaptureActivity) {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(KEY_RESULT, PurchaseCaptureResultParam.Failure)
                    })
                    finish()
                }
            }
        }

        // エラーメッセージを表示し、閉じたらカメラ失敗として終了する
        captureViewModel.errorMessage.observe(this) {
            // The emitted message is shown in the dialog, and closing it ends the screen with
            // CameraFailure rather than Failure.
            dialogController.showCameraXDialog(this, it) {
                setResult(RESULT_OK, Intent().apply {
                    putExtra(KEY_RESULT, PurchaseCaptureResultParam.CameraFailure)
                })
                finish()
            }
        }

        // ダイアログを閉じたらカメラ失敗として終了する
        captureViewModel.dismissed.observe(this) {
            if (it) {
                dialogController.showConfirmDialog(this) {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(KEY_RESULT, PurchaseCaptureResultParam.CameraFailure)
                    })
                    finish()
                }
            }
        }

        // ダイアログを閉じたら失敗として終了する
        captureViewModel.backSignals.observe(this) {
            // Every emission opens the dialog, whatever its value.
            dialogController.showDialogWithCancel(this) {
                setResult(RESULT_OK, Intent().apply {
                    putExtra(KEY_RESULT, PurchaseCaptureResultParam.Failure)
                })
                finish()
            }
        }
    }

    companion object {

        /**
         * Callers must read the result extra under this same string.
         */
        private const val KEY_RESULT = "resultParam"
    }
}
