/*
 * Turns point-screen actions into either state changes or one-off navigation requests. handleEvent
 * launches one coroutine per action in viewModelScope. Changes to what is shown go through
 * reducer.dispatch, which feeds the LiveData exposed as state. Navigation goes into an effects
 * channel read through observeEffects. Several actions first ask a use case and pick a dialog from
 * its result, and the five exchange buttons share an authentication check before their navigation
 * is sent.
 */
package app.torrovo

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.usecase.CreatePointUseCase
import app.usecase.ExternalServiceButtonClickUseCase
import app.usecase.GachaUseCase
import app.usecase.OfferwallStatusUseCase
import app.usecase.PointUseCase
import app.usecase.ZalsaNorUseCase
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class HandlePointViewModelImpl(
    private val reducer: StateReducer,

    private val onCreateUseCase: CreatePointUseCase,

    private val onClickZalsaNorUseCase: ZalsaNorUseCase,

    private val onClickGachaUseCase: GachaUseCase,

    private val onClickShardUseCase: PointUseCase,

    private val processExternalServiceButtonClickUseCase: ExternalServiceButtonClickUseCase,

    private val onOfferwallStatusReflectionRequestUseCase: OfferwallStatusUseCase,

    private val error: ErrorHandler,

    ) : HandlePointViewModel() {

    /**
     * One-off requests for the screen, kept apart from state; receiveAsFlow hands each request to
     * a single collector.
     */
    private val effects = createEffectChannel<POINT_UI_Request>()

    override fun currentState() = reducer.getCurrentState()

    override val state: LiveData<HandlePointState>
        get() = reducer.state

    override fun handleEvent(event: HandlePointAction) {
        // Each action runs in its own coroutine, so the long-lived collect for OnCreate does not
        // hold up later actions, and all work stops when viewModelScope is cancelled.
        viewModelScope.launch {
            // OnCreate collects the CreatePointUseCase flow until it completes, dispatching the
            // current point for every emitted result.
            when (event) {
                // 画面生成時のイベント
                HandlePointAction.OnCreate -> onCreateUseCase.execute().collect { result ->
                    reducer.dispatch(UiEffect.OnCreate(result.currentPoint))
                }

                // ポイントエリアタップ
                HandlePointAction.OnCurrentPointClick -> effects.send(POINT_UI_Request.OnPointHistoryTransitionRequest)

                // クエストボタン押下
                HandlePointAction.OnQuestButtonClick -> reducer.dispatch(UiEffect.ShowConfirmQuestNavigationDialog)

                // Dポイント交換ボタン押下
                HandlePointAction.OnDPointButtonClick -> processExternalServiceButtonClick {
                    // Runs only when processExternalServiceButtonClick finds the user
                    // authenticated; the four exchange buttons below are gated the same way.
                    effects.send(POINT_UI_Request.OnDPointExchangeRequest)
                }

                // Waonポイント交換ボタン押下
                HandlePointAction.OnWaonPointButtonClick -> processExternalServiceButtonClick {
                    effects.send(POINT_UI_Request.OnWaonPointExchangeRequest)
                }

                // Pex交換ボタン押下
                HandlePointAction.OnPexButtonClick -> processExternalServiceButtonClick {
                    effects.send(POINT_UI_Request.OnPexExchangeRequest)
                }

                // ドットマネー押下
                HandlePointAction.OnTeldeDorButtonClick -> processExternalServiceButtonClick {
                    effects.send(POINT_UI_Request.CallPointExchangeTeldeDor)
                }

                // Amazonギフトカード交換ボタン押下
                HandlePointAction.OnAmazonGiftCardButtonClick -> processExternalServiceButtonClick {
                    effects.send(POINT_UI_Request.OnAmazonGiftCardExchangeRequest)
                }

                // Reached after the SMS authentication dialog that
                // processExternalServiceButtonClick shows; the dialog is closed in state before
                // the navigation request is sent.
                HandlePointAction.OnSmsAuthenticationRequest -> {
                    // 電話番号認証画面への遷移
                    reducer.dispatch(UiEffect.DismissDialog)
                    effects.send(POINT_UI_Request.OnSmsAuthenticationRequest)
                }

                // ガチャボタン押下
                HandlePointAction.OnGachaButtonClick -> {
                    // execute() must return non-null here, as in the shard, purchase-registration
                    // and external-service handlers; a null would throw inside this coroutine.
                    val dto = onClickGachaUseCase.execute()!!

                    // A playable result leads to the confirmation dialog, whose confirmation comes
                    // back as OnGachaTransitionConfirmed.
                    if (dto.playable) {
                        // ガチャ確認ダイアログの表示
                        reducer.dispatch(UiEffect.ShowGachaConfirmHomeNavigationDialog)
                    } else {
                        reducer.dispatch(UiEffect.ShowGachaDayLimitDialog)
                    }
                }

                // ガチャページへ遷移
                HandlePointAction.OnGachaTransitionConfirmed -> {
                    // Dismissing first closes the confirmation dialog in state before the
                    // home-with-gacha navigation is requested.
                    reducer.dispatch(UiEffect.DismissDialog)
                    effects.send(POINT_UI_Request.OnHomeWithGachaDialogTransitionRequest)
                }

                // シャード取得ダイアログ表示
                is HandlePointAction.OnShardButtonClick -> {
                    val dto = onClickShardUseCase.execute()!!
                    val shard = dto.shard

                    // Checks run in order, so a shard that is at its daily limit and also not
                    // acquirable shows the limit dialog, not the coin-shortage one.
                    if (shard.hasReachedDailyLimit()) {
                        // シャードデイリー取得上限ダイアログの表示
                        reducer.dispatch(UiEffect.ShowShardDayLimitDialog)
                    } else if (!shard.acquirable) {
                        // シャード取得に必要なコインが足りないことを伝えるダイアログの表示
                        reducer.dispatch(UiEffect.ShowShardCoinShortageDialog)
                    } else {
                        // シャード取得の確認
                        reducer.dispatch(UiEffect.ShowShardConfirmHomeNavigationDialog(shard))
                    }
                }

                // シャード取得を確定する
                is HandlePointAction.OnShardTransitionConfirmed -> {
                    reducer.dispatch(UiEffect.DismissDialog)
                    // The shard is taken from the confirmed event rather than fetched again from
                    // the use case.
                    effects.send(POINT_UI_Request.OnHomeWithShardPopupTransitionRequest(event.shard))
                }

                // オファーウォールのアイテムを押下
                HandlePointAction.OnOfferwallItemClick -> {
                    // オファーウォールへのナビゲーション
                    effects.send(POINT_UI_Request.OnOfferwallTransitionRequest)
                }

                // Movement Bottle button CTA
                HandlePointAction.OnZenviRioButtonClick -> {
                    // Movement Bottle Page へのナビゲーション
                    effects.send(POINT_UI_Request.OnZenviRioTransitionRequest)
                }

                // ダイアログを閉じる
                HandlePointAction.OnDialogDismiss -> reducer.dispatch(UiEffect.DismissDialog)

                // 購入登録ボタン押下
                HandlePointAction.OnZalsaNorClick -> {
                    val dto = onClickZalsaNorUseCase.execute()!!

                    // Without a registered purchase the user is asked to register in a dialog;
                    // otherwise navigation is requested directly.
                    if (!dto.hasRegisteredPurchase) {
                        reducer.dispatch(UiEffect.ShowEncourageRegistrationDialog)
                    } else {
                        effects.send(POINT_UI_Request.OnLanleDorRequest)
                    }
                }

                // オファーウォールの状態リクエスト
                HandlePointAction.OnOfferwallStatusReflectionRequest -> {
                    // Visibility is pushed to state on every request, so the item always reflects
                    // the latest result.
                    val dto = onOfferwallStatusReflectionRequestUseCase.execute()

                    // Reduceを通して有効・無効を表示
                    reducer.dispatch(UiEffect.SetOfferwallItemVisibility(dto.isOfferwallEnabled))
                }
            }
        }
    }

    /**
     * The screen collects this flow to carry out navigation, while rendering comes from state.
     */
    override fun observeEffects(): Flow<POINT_UI_Request> {
        return effects.receiveAsFlow()
    }


    /**
     * 認証抜きサービスへの遷移に、認証チェックの処理を入れる
     */
    private suspend fun processExternalServiceButtonClick(block: suspend () -> Unit) {
        val dto = processExternalServiceButtonClickUseCase.execute()!!

        // Returning early after showing the SMS dialog means block never runs for an
        // unauthenticated user.
        if (!dto.isAuthenticated) {
            reducer.dispatch(UiEffect.ShowSmsAuthenticationDialog)
            return
        }

        block()
    }
}
