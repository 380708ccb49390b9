/*
 * Runs a capture screen: it builds a camera session from an injected factory, attaches it to a
 * layout frame and to this activity's lifecycle, and forwards resume, pause and destroy to it. The
 * capture button asks the helper to save to the path passed in the "callParam" extra, and the view
 * model's LiveData then decides how the screen ends. Every exit sets RESULT_OK with a
 * "resultParam" extra of Succeed, Failure or CameraFailure, so callers tell outcomes apart by that
 * extra rather than by the result code. Back and Up do nothing while loading is true.
 */
package jp.cyrinix.code.view.camera

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.belmenex.BelmeNexBaseViewModel
import app.belmenex.BelmeNexCameraViewModel
import app.common.result.CameraPermissionDialogs
import camera.CameraHelper
import camera.CameraSessionFactory
import databinding.CameraBinding
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CameraActivity : AppCompatActivity() {

    private lateinit var cameraHelper: CameraHelper
    private lateinit var binding: CameraBinding

    private val cameraHelperFactory: CameraSessionFactory by inject()
    private val viewModel: BelmeNexCameraViewModel by viewModel()

    private val dialogController: CameraPermissionDialogs by inject()
    private var hasStarted = false

    /**
     * Enabled from the start, so system back is always intercepted; while loading is true the
     * press is swallowed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.loading.value != true) {
                finishWithCancel()
            }
        }
    }

    public override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attachToLifecycle(
            context = this,
            lifecycleOwner = this
        )

        // 撮影ハンドラの初期化
        cameraHelper = cameraHelperFactory.createSession(345600, 720)
        // windowManager.defaultDisplay is deprecated on newer API levels, and this suppresses that
        // warning.
        @Suppress("DEPRECATION")
        cameraHelper.attach(
            context = this,
            lifecycleOwner = this,
            frame = binding.cameraFrame,
            display = windowManager.defaultDisplay
        )

        binding.captureButton.setOnClickListener {
            startCapturing()
        }

        // Null values are skipped, which leaves the progress bar as it was.
        viewModel.loading.observe(this) {
            if (it != null) {
                setProgressVisible(it)
            }
        }

        // Any captured image that is emitted ends the activity with Succeed and that image's path.
        viewModel.imageResults.observe(this) { dataAndPath ->
            finishWithResult(dataAndPath)
        }

        viewModel.errorMessage.observe(this) { message ->
            showErrorMessage(message)
        }

        // Only a true value shows the permission dialog; confirming it ends the activity with
        // CameraFailure.
        viewModel.dismissed.observe(this) { dismissedAfterMaxAttempts ->
            if (dismissedAfterMaxAttempts) {
                showCameraPermissionDialog()
            }
        }

        viewModel.cameraRunning.observe(this) { requested ->
            if (requested) {
                dialogController.showInfoDialog(this) {
                    finishWithCancel()
                }
            }
        }

        // Every emission shows the dialog, whatever its value; cancelling there ends the activity
        // with Failure.
        viewModel.backSignals.observe(this) {
            dialogController.showDialogWithCancel(this) {
                finishWithCancel()
            }
        }
    }

    /**
     * The flag makes capture one-shot for this activity instance; it is never reset here, so later
     * taps are ignored, and it is set before the extra is read.
     */
    private fun startCapturing() {
        if (hasStarted) return
        hasStarted = true
        // A missing "callParam" extra throws instead of saving anywhere.
        val param = intent.getParcelableExtra<CameraCallParam>("callParam")
            ?: throw IllegalArgumentException("Required value was null.")
        val imagePath = param.imagePath
        cameraHelper.saveTo(imagePath)
    }

    override fun onResume() {
        super.onResume()
        cameraHelper.resume()
    }

    override fun onPause() {
        super.onPause()
        cameraHelper.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraHelper.onDestroy()
    }

    /**
     * Up is always consumed by returning true, even when loading keeps the screen open.
     */
    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            if (viewModel.loading.value != true) {
                finishWithCancel()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The result code is OK even for a cancel; the Failure value in the extra is what marks it.
     */
    private fun finishWithCancel() {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("resultParam", CameraResultParam.Failure as Parcelable)
            }
        )
        finish()
    }

    private fun finishWithResult(captured: BelmeNexBaseViewModel.CapturedImage) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(
                    "resultParam",
                    CameraResultParam.Succeed(
                        imagePath = captured.path
                    ) as Parcelable
                )
            }
        )
        finish()
    }

    /**
     * Dismissing the error dialog ends the activity with CameraFailure rather than Failure.
     */
    private fun showErrorMessage(message:String){
        val onConfirmed: () -> Unit = { finishWithCameraFailure() }
        dialogController.showCameraXDialog(
            context = this,
            cameraXMessage = message,
            onDismiss = onConfirmed
        )
    }
    private fun setProgressVisible(visible:Boolean){
        binding.progressBar.isVisible = visible
    }
    private fun finishWithCameraFailure() {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(
                    "resultParam",
                    CameraResultParam.CameraFailure as Parcelable
                )
            }
        )
        finish()
    }

    private fun showCameraPermissionDialog() {
        dialogController.showConfirmDialog(this) {
            finishWithCameraFailure()
        }
    }
}
