/*
 * Hosts RennoRaScreen and turns each of its callbacks into a navigation action. onCreate attaches
 * the debug view and maintenance interceptor, then sets themed content that receives the
 * Koin-provided view model and method references to this activity. Most callbacks start another
 * activity from an intent built by a helper. The past purchase list instead goes through an
 * activity-result launcher whose result is dropped. Shard and gacha selections return to the home
 * screen with clear-top flags and a backward transition, and completing all shards finishes this
 * activity with the same transition.
 */
package jp.cyrinix.code.view.rennora

import animation.ExchangeEffect
import app.viewmodel.contract.StoreViewModel as HandleCoinViewModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.coinhistory.createIntent
import app.listitem2.createCampaignDetailIntent
import app.listitem2.createHomeIntent
import app.pridemex.PrideMexListV2Contract
import app.theme.IntentBuilder
import app.ui.compose.themeContent
import debugview.DebugViewHelper
import jp.cyrinix.code.model.shard.Shard
import jp.cyrinix.code.view.coinhistory.CoinHistoryCallParam
import jp.cyrinix.code.view.home.NewCampaignDetailCallParam
import jp.cyrinix.code.view.home.NewHomeCallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.movement.ZenviRioCallParam
import jp.cyrinix.code.view.meldato.PrideMexListV2CallParam
import jp.cyrinix.code.view.purchase.LanleDorActivityAlias
import jp.cyrinix.code.view.purchase.LanleDorCallParam
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.rennora.RennoRaScreen
import view.movement.createIntent as createMovementIntent

class RennoRaActivity : AppCompatActivity() {

    /**
     * Koin resolves this lazily on first access and scopes it to this activity's ViewModelStore,
     * so it survives configuration changes; here it is only passed to RennoRaScreen.
     */
    private val viewModel: HandleCoinViewModel by viewModel()

    // The result of the past purchase list is not used here.
    private val launcher  = registerForActivityResult(PrideMexListV2Contract.create()) { }

    /**
     * Both attach calls run before setContent, so they are in place before the first composition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)
        setContent {
            themeContent(
                content = {
                    RennoRaScreen(
                        viewModel = viewModel,
                        onCoinHistoryClicked = ::callCoinHistoryActivity,
                        onLanleDorClicked = ::callLanleDorActivity,
                        onPrideMexListClicked = ::callPrideMexListActivity,
                        onGachaClicked = ::callGacha,
                        onShardSelected = ::callShard,
                        onNewCampaignDetailSelected = ::callNewCampaignDetailActivity,
                        onZenviRioSelected = ::callZenviRio,
                        onCompletedShardAll = ::finish,
                    )
                },
            )
        }
    }

    /**
     * Every close uses the backward transition, including onCompletedShardAll from the screen;
     * overridePendingTransition comes after super.finish() so it applies to this exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(ExchangeEffect.enterBackward, ExchangeEffect.exitBackward)
    }

    /**
     * This resolves to the private Context.startActivity overload below because its argument is a
     * Shard, not an Intent.
     */
    private fun callShard(shard: Shard) {
        this@RennoRaActivity.startActivity(shard)
    }

    private fun callLanleDorActivity() {
        startLanleDorActivity()
    }

    /**
     * The launcher was registered when the activity was constructed, which is what lets launch be
     * called from a click.
     */
    private fun callPrideMexListActivity() {
        launcher.launch(PrideMexListV2CallParam.FromMyPageRennoRa)
    }

    private fun callCoinHistoryActivity() {
        startCoinHistoryActivity()
    }

    private fun callNewCampaignDetailActivity(campaignId: Long) {
        startNewCampaignDetailActivity(campaignId)
    }

    private fun callGacha() {
        this@RennoRaActivity.startGacha()
    }

    private fun callZenviRio() {
        startZenviRioActivity()
    }

    private fun startLanleDorActivity() {
        this@RennoRaActivity.startActivity(
            IntentBuilder.createIntent(
                this@RennoRaActivity,
                LanleDorActivityAlias::class.java,
                LanleDorCallParam.FromMyPageCoin
            )
        )
    }

    private fun startCoinHistoryActivity() {
        this@RennoRaActivity.startActivity(
            createIntent(
                this@RennoRaActivity,
                CoinHistoryCallParam.FromMyPageV3
            )
        )
        // This runs right after startActivity so the forward transition applies to the coin
        // history launch; the other forward launches here set no transition.
        overridePendingTransition(ExchangeEffect.enterForward, ExchangeEffect.exitForward)
    }

    private fun startNewCampaignDetailActivity(campaignId: Long) {
        this@RennoRaActivity.startActivity(
            createCampaignDetailIntent(this@RennoRaActivity,NewCampaignDetailCallParam.Normal(campaignId))
        )
    }

    /**
     * CLEAR_TOP with REORDER_TO_FRONT targets an existing home instance, and the shard travels in
     * the call param; this activity does not call finish here.
     */
    private fun Context.startActivity(shard: Shard) {
        startActivity(
            createHomeIntent(this, NewHomeCallParam.FromRennoRaWithShard(shard), Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        overridePendingTransition(ExchangeEffect.enterBackward, ExchangeEffect.exitBackward)
    }

    private fun Context.startGacha() {
        // Unlike the shard path, only CLEAR_TOP is set, and the gacha request is carried by
        // FromRennoRaWithGacha.
        startActivity(createHomeIntent(this@startGacha, NewHomeCallParam.FromRennoRaWithGacha, Intent.FLAG_ACTIVITY_CLEAR_TOP))
        overridePendingTransition(ExchangeEffect.enterBackward, ExchangeEffect.exitBackward)
    }

    private fun startZenviRioActivity() {
        this@RennoRaActivity.startActivity(
            createMovementIntent(
                context = this@RennoRaActivity,
                callParam = ZenviRioCallParam
            )
        )
    }
}
