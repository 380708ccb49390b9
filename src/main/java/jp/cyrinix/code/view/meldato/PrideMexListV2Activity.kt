/*
 * Hosts a Compose screen and routes the screen's navigation requests to other activities. onCreate
 * builds the screen with the view model and callbacks bound to private methods, and each call
 * method forwards to an open method. The open methods either start an activity directly or launch
 * one of four result launchers held as fields. Picking an image or taking a photo both lead to the
 * review image screen in register mode, and a deletion reported back from that screen reaches the
 * view model as an event. The call parameter read from the intent sets the flag passed to the
 * screen and whether the like list opens on first creation.
 */
package jp.cyrinix.code.view.meldato

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import camera.newPreCameraContract as newContract
import commodityinfo.CommodityInfoV2Intents.createIntent
import debugview.DebugViewHelper
import jp.cyrinix.code.R
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.model.pridemex.PrideMexCommodityInfoReviewEditData
import jp.cyrinix.code.model.pridemex.PrideMexReviewEditV2Data
import jp.cyrinix.code.model.pridemex.ReviewImage
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.camera.PreCameraResultParam
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2CallParam
import jp.cyrinix.code.view.likelistv3.LikeListV3CallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.purchase.PrePurchaseEditActivityAlias
import jp.cyrinix.code.view.receiptimages.ReceiptImagesActivityAlias
import jp.cyrinix.code.view.revieweditv2.ReviewEditV2CallParam
import jp.cyrinix.code.view.reviewimagev2.ReviewImageV2CallParam
import jp.cyrinix.code.view.reviewimagev2.ReviewImageV2ResultParam
import app.likelist.createIntent
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.solvolin.PrideMexListV2Event
import solvolin.PrideMexListV2ViewModel
import app.reviewedit.createIntent
import app.reviewimage2.reviewImageContract
import app.android.areAnimationsEnabled
import app.ui.compose.AppTheme
import java.io.File

class PrideMexListV2Activity: AppCompatActivity() {
    /**
     * Resolved through Koin; the same instance drives the screen and receives the image-deleted
     * event from onReviewImageResult.
     */
    private val viewModel: PrideMexListV2ViewModel by viewModel()

    /**
     * Its result is handed to onStartActivityResult, which ignores it, so this launcher only
     * serves to start the pre-purchase edit screen.
     */
    private val prePurchaseEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onStartActivityResult(result)
    }

    /**
     * Launchers are registered as fields so registration happens during construction, before the
     * activity reaches STARTED, as the Activity Result API requires.
     */
    private val reviewImageLauncher = registerForActivityResult(reviewImageContract()) { param ->
        onReviewImageResult(param)
    }

    /**
     * OpenDocument delivers a null Uri when the user cancels, which onImagePicked ignores.
     */
    private val albumLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        onImagePicked(uri)
    }

    private val cameraLauncher = registerForActivityResult(newContract()) { param ->
        onCameraResult(param)
    }

    /**
     * Read on first use, not at construction; requireNotNull throws IllegalArgumentException if
     * the intent lacks the "callParam" extra, so every caller must supply it.
     */
    private val callParam: PrideMexListV2CallParam by lazy {
        requireNotNull(intent.getParcelableExtra<PrideMexListV2CallParam>("callParam"))
    }

    @ExperimentalFoundationApi
    @ExperimentalMaterialApi
    @ExperimentalComposeUiApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attachToLifecycle(this, this)
        // Queried once here and passed into the composable rather than re-read on each
        // recomposition.
        val isAnimationEnabled = areAnimationsEnabled(this)
        setContent {
            AppTheme {
                // True only on a fresh start; after recreation from saved state it is false.
                val isFirstLaunch = (savedInstanceState == null)
                val isFromPrePurchase = checkFromLanleDor()
                PrideMexListV2Screen(
                    viewModel,
                    isAnimationEnabled,
                    isFirstLaunch,
                    isFromPrePurchase,
                    ::belmeNexImagesActivity,
                    ::callPrePurchaseEditActivity,
                    ::callCommodityInfo,
                    ::callLikeListActivity,
                    ::callReviewEditV2,
                    ::callReviewImageActivityForEdit,
                    ::callAlbum,
                    ::callCameraActivity,
                    ::finish
                )
            }
        }
        // 初回起動時、画面遷移の指定があれば遷移先へ遷移する
        if (savedInstanceState == null) {
            // Guarded by the null-state check so the like list opens once per fresh start and is
            // not reopened after recreation. For example, FromNewHome with callLikeList true opens
            // it, while FromLanleDor opens nothing.
            if (isFromNewHome()) {
                openLikeList()
            }
        }
    }

    private fun checkFromLanleDor() = isFromLanleDor()

    private fun callCameraActivity(path: String) {
        openCamera(path)
    }

    private fun callAlbum() {
        openAlbum()
    }

    private fun callReviewEditV2(
        param: PrideMexReviewEditV2Data
    ) {
        openReviewEdit(param)
    }

    private fun callReviewImageActivityForEdit(reviewImage: ReviewImage) {
        openReviewImageEdit(reviewImage)
    }

    private fun callLikeListActivity() {
        openLikeList()
    }

    private fun callCommodityInfo(commodityId: Long, commodityInfo: PrideMexCommodityInfoReviewEditData) {
        openCommodityInfo(commodityId, commodityInfo)
    }

    private fun callPrePurchaseEditActivity(prePurchaseId: Long) {
        openPrePurchaseEdit(prePurchaseId)
    }

    private fun belmeNexImagesActivity(purchaseImage: String) {
        openReceiptImages(purchaseImage)
    }

    private fun openAlbum() {
        // The MIME filter limits the document picker to images.
        albumLauncher.launch(arrayOf("image/*"))
    }

    private fun openCamera(path: String) {
        cameraLauncher.launch(PreCameraCallParam.ToCamera(imagePath = path))
    }

    /**
     * Left empty on purpose, so nothing on this screen reacts to the pre-purchase edit result.
     */
    private fun onStartActivityResult(result: ActivityResult) {
        // NOP
    }

    /**
     * A null Uri means the picker was cancelled, so no review image screen is opened.
     */
    private fun onImagePicked(uri: Uri?) {
        uri?.let {
            openReviewImageRegister(url = it.toString(), fromCamera = false)
        }
    }

    /**
     * Only a deletion triggers an event; a null result, such as returning without a change, leaves
     * the list untouched.
     */
    private fun onReviewImageResult(param: ReviewImageV2ResultParam?) {
        when (param) {
            ReviewImageV2ResultParam.ShowReviewImageDeleted ->
                viewModel.dispatch(PrideMexListV2Event.OnReviewImageDeleted) // 画像が削除された
            null -> {
                // NOP
            }
        }
    }

    private fun onCameraResult(param: PreCameraResultParam?) {
        // Any other result type, or a Camera result without a saved path, is dropped without
        // opening the register screen.
        if (param is PreCameraResultParam.Camera) {
            val savedPath = param.savedPath
            if (savedPath != null) {
                val uri = Uri.fromFile(File(savedPath)).toString()
                openReviewImageRegister(url = uri, fromCamera = true)
            }
        }
    }

    private fun openReviewImageRegister(
        url: String,
        fromCamera: Boolean
    ) {
        reviewImageLauncher.launch(ReviewImageV2CallParam.Register(uriString = url))
        // The transition is set right after the launch so it applies to that launch; the camera
        // path slides in from the right and the album path from the left, and both slide out to
        // the left.
        if (fromCamera) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
        }
    }

    private fun openReviewImageEdit(reviewImage: ReviewImage) {
        reviewImageLauncher.launch(ReviewImageV2CallParam.Edit(reviewImage = reviewImage))
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
    }

    private fun openPrePurchaseEdit(
        prePurchaseId: Long
    ) {
        prePurchaseEditLauncher.launch(Intent(this, PrePurchaseEditActivityAlias::class.java).apply {
            // The pre-purchase id travels under the "expenseId" key.
            putExtra("expenseId", prePurchaseId)
        })
    }

    private fun openReceiptImages(
        purchaseImage: String
    ) {
        // Shows exactly one receipt image, starting at index 0, with retaking disabled.
        startActivity(
            ReceiptImagesActivityAlias.createIntent(
                context = this,
                canRetake = false,
                initialIndex = 0,
                imageUrls = listOf(purchaseImage),
                isTooManyScanItems = false
            )
        )
    }

    private fun openReviewEdit(
        param: PrideMexReviewEditV2Data
    ) {
        // Each field of the edit data is copied into a Register call parameter for the review edit
        // screen.
        startActivity(
            createIntent(
                context = this,
                callParam = ReviewEditV2CallParam.Register(
                    commodityId = param.commodityId,
                    itemId = param.itemId,
                    imageUrl = param.imageUrl,
                    commodityName = param.commodityName,
                    makerName = param.makerName,
                    barcode = param.barcode,
                    score = param.score
                )
            )
        )
    }

    private fun openCommodityInfo(
        commodityId: Long,
        commodityInfo: PrideMexCommodityInfoReviewEditData
    ) {
        // Only the V2 case opens commodity info. Any other case does nothing here.
        when (commodityInfo) {
            is PrideMexCommodityInfoReviewEditData.V2 -> {
                // The commodity info screen is always marked as opened from the past purchase
                // list, with the item id taken from the V2 data.
                startActivity(
                    createIntent(
                        context = this,
                        callParam = CommodityInfoV2CallParam.EditableV2(
                            commodityId = commodityId,
                            commodityInfoFrom = CommodityInfoFrom.PAST_PURCHASE_LIST,
                            itemId = commodityInfo.itemId
                        )
                    )
                )
            }
        }
    }

    /**
     * Used both by the screen callback and by onCreate for the first-launch redirect.
     */
    private fun openLikeList() {
        startActivity(
            createIntent(
                context = this,
                callParam = LikeListV3CallParam
            )
        )
    }

    /**
     * Its result is passed to the screen as the from-pre-purchase flag.
     */
    private fun isFromLanleDor(): Boolean =
        callParam is PrideMexListV2CallParam.FromLanleDor

    /**
     * True only for FromNewHome with callLikeList set; every other call parameter yields false.
     */
    private fun isFromNewHome(): Boolean = when (val param = callParam) {
        is PrideMexListV2CallParam.FromNewHome -> param.callLikeList
        else -> false
    }
}
