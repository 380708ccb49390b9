/*
 * Shows the image attached to a purchase and lets the user replace it from the photo library or
 * the camera, or delete it, through a bottom-sheet menu. Each choice calls the view model, which
 * publishes a state (image URL and progress flag) and one-off events back to this screen. While
 * the progress flag is set, back presses, the up button and the image menu are all ignored.
 * onCreate registers the state and event observers and only then calls observePurchase.
 */
package jp.cyrinix.code.view.purchaseimage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import camera.newPreCameraContract as newContract
import app.ui.binding2.ProgressToolbarBinding
import debugview.DebugViewHelper
import app.dialog.ChoiceBottomSheetDialogFragment
import effect.ExchangeEffect
import app.image.ImageLoaderProvider
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.camera.PreCameraResultParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import purchase.image.PurchaseImageEvent
import purchase.image.PurchaseImageState
import purchase.image.PurchaseImageViewModel
import res.R

class PurchaseImageActivity : AppCompatActivity(),
    ChoiceBottomSheetDialogFragment.OnItemClickListener {

    private val viewModel: PurchaseImageViewModel by viewModel()

    private lateinit var binding: ProgressToolbarBinding

    /**
     * Created disabled; updateView enables it only while progress is true. When enabled, its empty
     * handler consumes the back press, so the screen stays open.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {}
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED. The camera screen's result is passed to
     * onPreCameraResult.
     */
    private val cameraLauncher =
        registerForActivityResult(newContract()) { onPreCameraResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgressToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.showIfNeeded(this, this)
        observeState()
        observeEvents()
        viewModel.observePurchase()
    }

    /** [viewModel] の [PurchaseImageViewModel.state] を監視して画面へ表示。 */
    private fun observeState() {
        viewModel.state.observe(this, ::updateView)
    }

    /** [viewModel] の [PurchaseImageViewModel.events] を監視して反応。 */
    private fun observeEvents() {
        viewModel.effects.observe(this, ::onEvent)
    }

    /**
     * [state] に従って画面を更新。
     *
     * @param state 画面に表示する内容。
     */
    private fun updateView(state: PurchaseImageState) {
        with(binding.imageView) {
            // With an empty URL no load is started, so the view keeps whatever it was already
            // showing.
            if (state.imageUrl.isNotEmpty()) {
                ImageLoaderProvider.INSTANCE.loader.fromUri(Uri.parse(state.imageUrl))
                    .into(this)
            }
        }
        binding.progressBar.visibility = if (state.progress) View.VISIBLE else View.GONE
        // 処理中は戻る操作を無効化する。
        backPressedCallback.isEnabled = state.progress
    }

    /**
     * [event] に従って処理。
     *
     * @param event 発行された通知。
     */
    private fun onEvent(event: PurchaseImageEvent) {
        // Deleted closes the screen because there is no image left to show. Updated only sends a
        // notification and leaves the screen open.
        when (event) {
            is PurchaseImageEvent.Deleted -> finish()
            is PurchaseImageEvent.Updated -> ExchangeEffect.notifyUpdated(this)
        }
    }

    /**
     * カメラ画面からの戻りを処理。
     *
     * @param result カメラ画面からの戻り値。
     */
    private fun onPreCameraResult(result: PreCameraResultParam?) {
        // A null result or any other result type is ignored. A PurchaseCapture with a null
        // savedPath is also ignored, so only an actual saved file reaches updateImageFile.
        if (result is PreCameraResultParam.PurchaseCapture) {
            result.savedPath?.let(viewModel::updateImageFile)
        }
    }

    /** カメラ画面に遷移。 */
    private fun launchPreCamera() {
        cameraLauncher.launch(PreCameraCallParam.ToPurchaseCaptureFromPurchaseImage)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.purchase_image, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_image -> {
                // A null state means nothing has been published yet, and that counts as not busy.
                // The item is consumed (true) even when the dialog is not shown.
                val state = viewModel.state.value
                if (state == null || !state.progress) {
                    showChoiceDialog()
                }
                true
            }

            android.R.id.home -> {
                // Same busy check as the image menu. While progress is true, pressing up does
                // nothing, matching the disabled back press.
                val state = viewModel.state.value
                if (state == null || !state.progress) {
                    finish()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /** 選択肢のダイアログを表示。 */
    private fun showChoiceDialog() {
        // The list order sets the positions that onItemSelected handles: 0 is the library, 1 is
        // the camera, 2 is delete. Any reordering here must be made there as well.
        val elements = listOf(
            // ライブラリを選択。
            getString(R.string.purchase_image_dialog_library),
            // カメラから撮影。
            getString(R.string.purchase_image_dialog_camera),
            // 削除。
            getString(R.string.purchase_image_dialog_delete),
        )
        val dialog = ChoiceBottomSheetDialogFragment.newInstance(
            DIALOG_ID_MENU,
            getString(R.string.purchase_image_dialog_title),
            elements
        )
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * Results are routed by dialogId. An unknown id or position falls through and does nothing.
     */
    override fun onItemSelected(dialogId: Int, position: Int) {
        when (dialogId) {
            DIALOG_ID_MENU -> {
                when (position) {
                    0 -> {
                        // ライブラリから画像を選択。
                        ExchangeEffect.launchImagePicker(this, REQUEST_CODE_IMAGE)
                    }

                    1 -> {
                        // カメラから画像を撮影。
                        launchPreCamera()
                    }

                    2 -> {
                        // 登録済画像を削除。
                        viewModel.deletePurchaseImage()
                    }
                }
            }
        }
    }

    /**
     * Receives the result of the image picker started with REQUEST_CODE_IMAGE. Only RESULT_OK with
     * a non-null data Uri reaches updateImage. A cancellation or an empty intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            REQUEST_CODE_IMAGE -> {
                if (resultCode == RESULT_OK) {
                    // ライブラリから画像を取得。
                    intent?.data?.let(viewModel::updateImage)
                }
            }
        }
    }

    private companion object {

        /** オプションメニューのダイアログ ID。 */
        const val DIALOG_ID_MENU = 1

        /** ライブラリから画像を選択する際のリクエストコード。 */
        const val REQUEST_CODE_IMAGE = 2
    }
}
