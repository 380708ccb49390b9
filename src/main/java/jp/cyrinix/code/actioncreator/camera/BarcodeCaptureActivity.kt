/*
 * Base screen for barcode scanning. onCreate sets up the debug and maintenance helpers, keeps the
 * display awake and lets the subclass build its views. It then subscribes to the view model and
 * starts a camera controller on the texture and preview views it looks up. Decoded values flow
 * from the view model to handleBarcode, and a true error signal opens a dialog whose dismissal the
 * subclass's listener handles. The helper field is set only in onCreate, so pause, resume, destroy
 * and torch calls rely on onCreate having run first.
 */
package jp.cyrinix.code.actioncreator.camera

import android.content.DialogInterface
import android.os.Bundle
import android.view.TextureView
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import app.actioncreator.BarcodeCaptureActionCreator
import app.belmenex.BelmeNexCaptureViewModel
import camera.CameraController
import camera.CameraHelperSelector
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.values.TextIds
import app.res.values.ViewIds

abstract class BarcodeCaptureActivity : AppCompatActivity() {

    val barcodeViewModel: BelmeNexCaptureViewModel by viewModel()

    private val cameraSettings: BarcodeCaptureActionCreator by inject()
    private val scanner: CameraHelperSelector by inject()

    /**
     * Assigned in onCreate; using it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var helper: CameraController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Runs before the findViewById lookups below, which need the subclass's views to exist; if
        // either view is missing, the !! throws.
        initViews()

        barcodeViewModel.scanResults().observe(this) { output -> handleBarcode(output) }
        // Only a true signal shows the dialog; false is ignored.
        barcodeViewModel.resultSignals().observe(this) { hasError ->
            if (hasError) {
                showErrorDialog()
            }
        }

        helper = scanner.selectHelper()

        val textureView = findViewById<TextureView>(ViewIds.textureView)
        val previewView = findViewById<PreviewView>(ViewIds.previewView)
        // The default display's rotation at creation time, passed once to start.
        val initialRotation = windowManager.defaultDisplay.rotation
        helper.start(this, this, initialRotation, textureView!!, previewView!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        helper.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        helper.onPause()
    }

    override fun onResume() {
        super.onResume()
        helper.onResume()
    }

    abstract fun createDismissListener(): DialogInterface.OnDismissListener
    abstract fun handleBarcode(barcode: String)
    abstract fun initViews()

    fun setTorch(enabled: Boolean) {
        if (enabled) {
            // フラッシュをつける
            helper.enableTorch()
        } else {
            // フラッシュをオフにする
            helper.disableTorch()
        }
    }

    fun showErrorDialog() {
        // Auto-focus is enabled before the dialog is built.
        cameraSettings.enableAutoFocus()
        val builder = AlertDialog.Builder(this)
        builder.setTitle(TextIds.dialogTitle)
        builder.setMessage(TextIds.dialogMessage)
        // The OK button adds no action of its own; pressing it just closes the dialog, which still
        // runs the dismiss listener.
        builder.setPositiveButton(TextIds.okButton) { di, _ ->
            // nothing to do
        }
        val dismissListener = createDismissListener()
        builder.setOnDismissListener(dismissListener)
        val dialog = builder.create()
        // Taps outside the dialog don't close it; other dismissals still reach the listener.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

}
