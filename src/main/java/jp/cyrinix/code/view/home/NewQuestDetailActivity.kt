/*
 * Shows a screen whose container fragment is looked up by id, and turns one view model's events
 * into navigation. onCreate inflates the toolbar layout, then observes loading, images, answers
 * and preCamera: the first toggles a dimming overlay, and the others each launch another screen.
 * The image viewer and barcode-check screens report back through result launchers, and a usable
 * result calls emitNext or emitPrevious on a second view model. The up button lets the fragment
 * handle back first and finishes the activity only if it does not.
 */
package jp.cyrinix.code.view.home

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import camera.newPreCameraContract
import com.safedk.android.utils.Logger
import commodityinfo.CommodityInfoV2Intents
import app.binding3.ConstraintViewToolbarBinding
import debugview.DebugViewHelper
import event.WelcomeViewModel
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.camera.PreCameraResultParam
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2CallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.sybetra.SybeTraCallParam
import jp.cyrinix.code.view.sybetra.SybeTraResultParam
import app.sybetra.createSybeTraContract
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui2.CallCommodityInfo
import app.ui2.CallSybeTra
import app.ui2.CallPreCamera
import app.ui2.CallViewModel
import app.res2.AttrIds
import app.res2.IdIds

class NewQuestDetailActivity: AppCompatActivity() {

    private lateinit var binding: ConstraintViewToolbarBinding
    private val questViewModel: CallViewModel by viewModel()
    private val secondaryViewModel: WelcomeViewModel by viewModel()

    /**
     * Both launchers are created as field initializers so they are registered before the activity
     * starts, which the Activity Result API requires; registering later in the lifecycle throws.
     */
    private val sybeTraLauncher = registerForActivityResult(
        createSybeTraContract(),
        { onSybeTraResult(it) }
    )

    private val preCameraLauncher = registerForActivityResult(
        newPreCameraContract(),
        { onPreCameraResult(it) }
    )

    /**
     * A null result means the viewer returned nothing usable, so the second view model advances
     * only when a result came back.
     */
    private fun onSybeTraResult(result: SybeTraResultParam?) {
        if (result == null) {
            return
        }
        secondaryViewModel.emitNext()
    }

    private fun updateBlackMask(showBlack: Boolean) {
        // GONE rather than INVISIBLE also removes the overlay from layout once loading ends.
        binding.view.visibility = if (showBlack) View.VISIBLE else View.GONE
        // アニメーションを追加
        if (showBlack) {
            ObjectAnimator.ofFloat(binding.view, "alpha", 0f, 1f)
                .apply { duration = 300 }
                .start()
        }
    }

    private fun openSybeTra(it: CallSybeTra) {
        sybeTraLauncher.launch(SybeTraCallParam(it.imageList, it.index))
        // Called right after launch so the custom enter and exit animations apply to this
        // transition.
        overridePendingTransition(
            AttrIds.enterAnimation,
            AttrIds.exitAnimation
        )
    }

    private fun openCommodityInfo(it: CallCommodityInfo) {
        // Opens commodity detail without waiting for a result, tagging the call with QUEST_DETAIL
        // as its source.
        startActivityWithLog(
            this,
            CommodityInfoV2Intents.createIntent(
                this,
                CommodityInfoV2CallParam.Normal(it.commodityId, CommodityInfoFrom.QUEST_DETAIL),
            )
        )
    }

    private fun openBarcodeCheck(it: CallPreCamera) {
        preCameraLauncher.launch(
            PreCameraCallParam.ToBarcodeCheckFromQuestDetail(it.commodities, it.scanWarningText)
        )
    }

    private fun onPreCameraResult(result: PreCameraResultParam?) {
        // Null, any other result subtype, and a canceled barcode check all fail this test and
        // return without stepping back.
        if (!(result is PreCameraResultParam.BarcodeCheck) || result.canceled) {
            return
        }
        secondaryViewModel.emitPrevious()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the observers below are registered, because
        // updateBlackMask reads it.
        binding = ConstraintViewToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        DebugViewHelper.attachComponent(this)

        MaintenanceInterceptor.attachToLifecycle(this, this)

        // Each observer is tied to this activity's lifecycle, so values are delivered only while
        // it is started.
        questViewModel.loading.observe(this) {
            updateBlackMask(it)
        }

        questViewModel.images.observe(this) { // 画像表示
            openSybeTra(it)
        }

        questViewModel.answers.observe(this) {
            openCommodityInfo(it)
        }

        questViewModel.preCamera.observe(this) {
            openBarcodeCheck(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                val fragment = (supportFragmentManager.findFragmentById(IdIds.questDetailContainer) as NewQuestDetailFragment?)
                // The activity finishes only when no fragment is found or the fragment does not
                // handle back; either way the event counts as consumed.
                if (fragment == null || !fragment.handleBackPressed()) {
                    finish()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    companion object {
        // 呼び出しをログに残してから画面を起動する。Intent が null なら何もしない
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
