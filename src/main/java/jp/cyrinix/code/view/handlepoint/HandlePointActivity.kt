/*
 * Hosts the point-handling screen as a Compose UI and turns each navigation request it raises into
 * a startActivity call. onCreate reads the required "callParam" extra, keeps any deep link carried
 * by it, passes that link to HandlePointScreen and wires each screen callback to one private
 * method here. A TeldeDor deep link is also held in teldeDorLink, so the first TeldeDor exchange
 * request after launch forwards it and later requests start a plain exchange. Several forward
 * transitions play the push animations, while returns to home and finish() play the pop
 * animations.
 */
package jp.cyrinix.code.view.handlepoint

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import debugview.DebugViewHelper
import pointexchange4.createIntent as createPointExchangeTeldeDorIntent
import app.pointexchange4.PointExchangeDPointV2Intents.createIntent as createPointExchangeDPointV2Intent
import app.listitem2.createHomeIntent as createNewHomeIntent
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.shard.Shard
import jp.cyrinix.code.view.home.NewHomeCallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.movement.ZenviRioCallParam
import jp.cyrinix.code.view.offerwall.OfferwallCallParam
import jp.cyrinix.code.view.evvatro.PointExchangeAmazonV2ActivityAlias
import jp.cyrinix.code.view.pointexchangedotmoney.PointExchangeTeldeDorCallParam
import jp.cyrinix.code.view.pointexchangedpointv2.PointExchangeDPointV2CallParam
import jp.cyrinix.code.view.pointexchangepexv2.PointExchangePexV2CallParam
import jp.cyrinix.code.view.pointexchangewaonv2.PointExchangeWaonV2CallParam
import jp.cyrinix.code.view.pointhistory.PointHistoryCallParam
import jp.cyrinix.code.view.purchase.LanleDorActivityAlias
import jp.cyrinix.code.view.purchase.LanleDorCallParam
import jp.cyrinix.code.view.sms.SmsAuthenticationCallParam
import view.movement.createIntent as createZenviRioIntent
import app.theme.IntentBuilder.createIntent as createActivityIntent
import offerwall.createIntent as createOfferwallIntent
import org.koin.androidx.viewmodel.ext.android.viewModel
import pointexchange5.createIntent as createPointExchangePexV2Intent
import app.pointhistory3.PointHistoryIntents.createIntent as createPointHistoryIntent
import app.handlepoint.HandlePointScreen
import auth.contracts.SmsAuthenticationContract.createIntent as createSmsAuthenticationIntent
import app.ui.compose.AppTheme
import ui.R
import app.torrovo.HandlePointViewModel
import app.pointexchange5.createIntent as createPointExchangeWaonV2Intent

class HandlePointActivity : AppCompatActivity() {

    /**
     * Resolved lazily through Koin and scoped to this activity; it is first read when setContent
     * composes HandlePointScreen with it.
     */
    private val viewModel: HandlePointViewModel by viewModel()

    // A link back from the point aggregator (its login or page close) is handed on, once, to the
    // exchange screen the link opens.
    private var teldeDorLink: DeepLink.TeldeDor? = null

    private fun openPointHistoryActivity() {
        startActivity(createPointHistoryIntent(this, PointHistoryCallParam.FromMyPageV3))
        overridePendingTransition(R.anim.push_enter, R.anim.push_exit)
    }

    /**
     * Built through the generic intent builder with an alias class and a call parameter; no
     * animation override follows, so the default transition plays.
     */
    private fun openLanleDorActivity() {
        startActivity(
            createActivityIntent(
                this,
                LanleDorActivityAlias::class.java,
                LanleDorCallParam.FromMyPagePoint,
            )
        )
    }

    private fun openHomeShowQuestTabActivity() {
        // CLEAR_TOP closes any activities above an existing home in the task, so home receives
        // this intent instead of being stacked again; the pop animation makes the move read as
        // going back.
        startActivity(createNewHomeIntent(this, NewHomeCallParam.ShowQuestTab, Intent.FLAG_ACTIVITY_CLEAR_TOP))
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
    }

    private fun openHomeShowGachaDialogActivity() {
        startActivity(
            createNewHomeIntent(
                this,
                NewHomeCallParam.FromHandlePointWithGacha,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
            )
        )
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
    }

    /**
     * The shard chosen on the screen travels inside the home call parameter, so home can show its
     * popup after the stack is cleared down to it.
     */
    private fun openHomeShowShardPopupActivity(shard: Shard) {
        startActivity(
            createNewHomeIntent(
                this,
                NewHomeCallParam.FromHandlePointWithShard(shard),
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
            )
        )
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
    }

    private fun openPointExchangeDPointActivity() {
        startActivity(createPointExchangeDPointV2Intent(this, PointExchangeDPointV2CallParam.instance))
        overridePendingTransition(R.anim.push_enter, R.anim.push_exit)
    }

    private fun openPointExchangeWaonActivity() {
        startActivity(createPointExchangeWaonV2Intent(this, PointExchangeWaonV2CallParam))
        overridePendingTransition(R.anim.push_enter, R.anim.push_exit)
    }

    private fun openPointExchangePexActivity() {
        startActivity(createPointExchangePexV2Intent(this, PointExchangePexV2CallParam))
        overridePendingTransition(R.anim.push_enter, R.anim.push_exit)
    }

    private fun callPointExchangeTeldeDor() {
        // also hands back the current value before the field is cleared, so the link is used once.
        // For example, after a TeldeDor deep-link launch the first call starts ViaDeepLink(link)
        // and a second call starts Normal.
        val link = teldeDorLink.also { teldeDorLink = null }
        startActivity(createPointExchangeTeldeDorIntent(this, link?.let { PointExchangeTeldeDorCallParam.ViaDeepLink(it) } ?: PointExchangeTeldeDorCallParam.Normal))
    }

    private fun openPointExchangeAmazonActivity() {
        // Unlike the other exchange screens, this one is started with a plain Intent on the alias
        // class and carries no call parameter.
        startActivity(Intent(this, PointExchangeAmazonV2ActivityAlias::class.java))
        overridePendingTransition(R.anim.push_enter, R.anim.push_exit)
    }

    private fun openSmsAuthenticationActivity() {
        startActivity(createSmsAuthenticationIntent(this, SmsAuthenticationCallParam))
    }

    private fun openOfferwallActivity() {
        startActivity(createOfferwallIntent(this, OfferwallCallParam))
        overridePendingTransition(R.anim.push_enter, R.anim.push_exit)
    }

    private fun openZenviRioActivity() {
        startActivity(createZenviRioIntent(this, ZenviRioCallParam))
    }

    /**
     * The override makes every close, including the screen's back callback, play the pop
     * animation; it is called after super.finish() so it applies to this closing transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        // Runs before the extras are read and the UI is built.
        MaintenanceInterceptor.checkMaintenance(this, this)

        // Throws IllegalArgumentException when the extra is missing, and ClassCastException when
        // it holds a Parcelable of another type.
        val callParam = requireNotNull(intent.getParcelableExtra<Parcelable>("callParam")) as HandlePointCallParam
        // Call parameters other than ViaDeepLink give null here, and the screen then receives no
        // link.
        val deepLink = (callParam as? HandlePointCallParam.ViaDeepLink)?.deepLink
        // Only the TeldeDor kind is kept for the one-shot hand-off; any other deep link reaches
        // the screen alone.
        teldeDorLink = deepLink as? DeepLink.TeldeDor

        // UI 構築
        setContent {
            AppTheme {
                // Each callback maps to exactly one private method above; only the shard popup
                // callback passes a value, the Shard, through.
                HandlePointScreen(
                    viewModel = viewModel,
                    link = deepLink,
                    onBackPressed = { finish() },
                    onPointHistoryTransitionRequest = { openPointHistoryActivity() },
                    onLanleDorRequest = { openLanleDorActivity() },
                    onConfirmQuestNavigationDialogPositiveButtonClick = { openHomeShowQuestTabActivity() },
                    onHomeWithGachaDialogTransitionRequest = { openHomeShowGachaDialogActivity() },
                    onHomeWithShardPopupTransitionRequest = { openHomeShowShardPopupActivity(it) },
                    onDPointExchangeRequest = { openPointExchangeDPointActivity() },
                    onWaonPointExchangeRequest = { openPointExchangeWaonActivity() },
                    onPexExchangeRequest = { openPointExchangePexActivity() },
                    callPointExchangeTeldeDor = { callPointExchangeTeldeDor() },
                    onAmazonGiftCardExchangeRequest = { openPointExchangeAmazonActivity() },
                    onSmsAuthenticationRequest = { openSmsAuthenticationActivity() },
                    onOfferwallTransitionRequest = { openOfferwallActivity() },
                    onZenviRioTransitionRequest = { openZenviRioActivity() },
                )
            }
        }
    }
}
