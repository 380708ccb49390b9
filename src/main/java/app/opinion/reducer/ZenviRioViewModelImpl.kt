/*
 * Drives the movement-bottle screen by turning each AdEvent into effects dispatched to the
 * reducer, analytics logs and one-shot MovementCommands. These commands go through a channel that
 * the view collects as events. The reducer owns all screen state, and this class only reads it
 * back. Load results pass through waitHelper: load() stores one when none is held, and each
 * successful exchange replaces it. The OnCreate branch combines the waitHelper's observed state
 * with the on-create data to build button states, and reward exchanges report their reward type to
 * the view as a result command.
 */
package app.opinion.reducer

import ads.events.AdEvent
import ads.events.MovementBottleState
import ads.events.MovementBottleViewModel
import ads.events.MovementCommand
import ads.events.MovementEffect
import ads.events.OpinionReducerContract
import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import ad.reward.Feature
import api.ApiCancelledException
import api.ApiException as ApiResponseException
import api.ApiTimeoutException
import app.zenvirio.usecase.ExchangeZenviRioUseCase
import app.zenvirio.usecase.ZenviRioLoadUseCase
import app.zenvirio.usecase.ZenviRioOnCreateUseCase
import app.zenvirio.usecase.ZenviRioWaitHelper
import app.zenvirio.usecase.ZenviRioWaitHelperResult
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import jp.cyrinix.code.model.movement.AdType
import jp.cyrinix.code.model.movement.RewardButtonState
import jp.cyrinix.code.model.movement.RewardType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class ZenviRioViewModelImpl(
    private val reducer: OpinionReducerContract,
    private val onCreateUseCase: ZenviRioOnCreateUseCase,
    private val loadUseCase: ZenviRioLoadUseCase,
    private val waitHelper: ZenviRioWaitHelper,
    private val exchangeZenviRioUseCase: ExchangeZenviRioUseCase,
    private val fa: Analytics,
    error: ErrorHandler
) : MovementBottleViewModel() {

    override val errorHandler: ErrorHandler = error

    /**
     * Commands go through a channel rather than state, and receiveAsFlow hands each element to a
     * single collector instead of replaying it to later ones.
     */
    private val eventChannel = createEventChannel<MovementCommand>()
    /**
     * Both currentState and state are getters over the reducer, so this class never keeps a copy
     * of the screen state.
     */
    override val currentState: MovementBottleState
        get() = reducer.currentState

    override val state: LiveData<MovementBottleState>
        get() = reducer.state

    override val events: Flow<MovementCommand>
        get() = eventChannel.receiveAsFlow()

    /**
     * Each event runs in its own viewModelScope coroutine, so handlers can overlap, and the
     * OnCreate handler keeps its coroutine suspended in collect while the combined flows keep
     * emitting.
     */
    override fun onEvent(event: AdEvent) {
        viewModelScope.launch {
            when (event) {
                is AdEvent.Load -> load()
                is AdEvent.OnRetryClick -> load()
                is AdEvent.OnCreate -> {
                    // Permission and Bluetooth flags are dispatched first, before any load result
                    // exists, so they are recorded even while the combine below emits nothing.
                    reducer.dispatch(
                        MovementEffect.UpdatePermissionAndUserSetting(
                            locationPermissionGranted = event.locationPermissionGranted,
                            notificationPermissionGranted = event.notificationPermissionGranted,
                            bluetoothEnabled = event.bluetoothEnabled
                        )
                    )

                    // combine emits once both flows have emitted, then again on every new value
                    // from either. It yields null while waitHelper holds no load result, and
                    // filterNotNull drops those, so withIndex counts only complete results.
                    combine(
                        waitHelper.observeState(),
                        onCreateUseCase.execute()
                    ) { waitHelperState, onCreate ->
                        val loadResult = waitHelperState.loadResult ?: return@combine null
                        // Each button is LIMIT_REACHED when its flag is false, otherwise INACTIVE
                        // while accumulatedDistance is below bottle count times 5000.0, else
                        // ACTIVE. For example, 2 bottles give 10000.0, so 7500.0 is INACTIVE and
                        // 12000.0 is ACTIVE. The ad button compares against
                        // movementRewardsNoAdsBottles and the no-ad button against
                        // movementRewardsWithAdsBottles.
                        CombinedResult(
                            action = MovementEffect.OnLoadedZenviRio(
                                bottleValues = onCreate.bottleValues,
                                nextAdType = loadResult.nextAdType,
                                adRewardButtonState = if (!loadResult.isAdRewardButtonEnabled) {
                                    // 広告報酬獲得ボタンの上限超え
                                    RewardButtonState.LIMIT_REACHED
                                } else if (onCreate.accumulatedDistance < loadResult.movementRewardsNoAdsBottles * 5000.0) {
                                    // 広告報酬獲得(5000m未満)
                                    RewardButtonState.INACTIVE
                                } else {
                                    // 広告報酬獲得
                                    RewardButtonState.ACTIVE
                                },
                                adRewardNorroVikMin = loadResult.adRewardNorroVikMin,
                                adRewardNorroVikMax = loadResult.adRewardNorroVikMax,
                                noAdRewardButtonState = if (!loadResult.isNoAdRewardButtonEnabled) {
                                    // 広告なし報酬獲得ボタンの上限超え
                                    RewardButtonState.LIMIT_REACHED
                                } else if (onCreate.accumulatedDistance < loadResult.movementRewardsWithAdsBottles * 5000.0) {
                                    // 広告なし報酬獲得(5000m未満)
                                    RewardButtonState.INACTIVE
                                } else {
                                    // 広告なし報酬獲得
                                    RewardButtonState.ACTIVE
                                },
                                noAdRewardAmountFirst = loadResult.noAdRewardAmountFirst,
                                noAdRewardAmountSecond = loadResult.noAdRewardAmountSecond,
                                noAdRewardTypeFirst = loadResult.noAdRewardTypeFirst,
                                noAdRewardTypeSecond = loadResult.noAdRewardTypeSecond,
                                currentCharge = onCreate.currentShard,
                                isZenviRioV2Enabled = onCreate.isZenviRioV2Enabled
                            ),
                            isTutorialWatched = loadResult.isTutorialWatched
                        )
                    }.filterNotNull().withIndex().collect { (index, it) ->
                        if (index == 0) {
                            // The tutorial and Bluetooth checks run only for the first non-null
                            // result, and every later emission goes straight to dispatch.
                            if (!it.isTutorialWatched) {
                                // チュートリアルを呼び出す
                                if (!event.bluetoothSupported) {
                                    // On a first run without Bluetooth support, the dialog
                                    // replaces the tutorial and return@collect skips dispatching
                                    // this first action. Later emissions are still dispatched.
                                    reducer.dispatch(MovementEffect.ShowBluetoothUnavailableDialog)
                                    fa.logEventWithKind("bluetoothUnavailable", "firstTime")
                                    return@collect
                                }
                                eventChannel.send(MovementCommand.CallTutorial)
                            } else if (!event.bluetoothSupported) {
                                // Returning users without Bluetooth support are only logged, with
                                // no dialog, and the action is dispatched as usual.
                                fa.logEventWithKind("bluetoothUnavailable", "returning")
                            }
                        }
                        reducer.dispatch(it.action)
                    }
                }
                is AdEvent.OnActivityResume -> {
                    // Flags are refreshed on every resume before the early return below, so a
                    // missing permission is still recorded in the state.
                    reducer.dispatch(
                        MovementEffect.UpdatePermissionAndUserSetting(
                            locationPermissionGranted = event.locationPermissionGranted,
                            notificationPermissionGranted = event.notificationPermissionGranted,
                            bluetoothEnabled = event.bluetoothEnabled
                        )
                    )
                    // 許可されていない場合は早期リターンする
                    if (
                        event.notificationPermissionGranted.not() ||
                        event.bluetoothEnabled.not() ||
                        event.locationPermissionGranted.not()
                    ) {
                        // Ends this coroutine, so location monitoring starts only when
                        // notification, Bluetooth and location are all allowed.
                        return@launch
                    }
                    eventChannel.send(MovementCommand.StartLocationMonitoring)
                }
                is AdEvent.OnClickAdRewardButton -> {
                    when (event.adType) {
                        // A rewarded ad is shown by dispatching HandleAdShowState between the
                        // progress and dismiss effects. The exchange for it happens later, in the
                        // OnAdHidden branch.
                        AdType.REWARDED -> {
                            reducer.dispatch(MovementEffect.ProgressCover)
                            reducer.dispatch(MovementEffect.HandleAdShowState(adType = event.adType))
                            reducer.dispatch(MovementEffect.DismissCover)
                        }
                        // Interstitial clicks exchange right away with the ad-reward bottle count
                        // and ask for the gauge animation in the result command.
                        AdType.INTERSTITIAL -> {
                            // API コール
                            exchangeZenviRio(
                                isAdReward = true,
                                isInterstitialAd = true
                            )
                        }
                    }
                }
                is AdEvent.OnClickPurchaseRewardButton -> exchangeZenviRio(
                    isInterstitialAd = false,
                    isAdReward = false
                )
                is AdEvent.OnLocationSettingsClick -> {
                    // 位置情報の設定画面を呼び出す
                    fa.send("movementApplicationSettings")
                    eventChannel.send(MovementCommand.CallLocationSettings)
                }
                is AdEvent.OnNotificationSettingsClick -> {
                    // 通知の設定画面を呼び出す
                    fa.send("notificationSettings")
                    eventChannel.send(MovementCommand.CallNotificationSettings)
                }
                is AdEvent.OnBluetoothSettingsClick -> {
                    // 未対応端末の場合は、アラートを表示します
                    if (!event.bluetoothSupported) {
                        // Unsupported devices get the dialog and return@launch, so no settings
                        // screen is requested and no analytics event is sent.
                        reducer.dispatch(MovementEffect.ShowBluetoothUnavailableDialog)
                        return@launch
                    }

                    // Bluetoothの設定画面を呼び出す
                    fa.send("bluetoothSettings")
                    eventChannel.send(MovementCommand.CallBluetoothSettings)
                }
                is AdEvent.OnCloseErrorDialog -> reducer.dispatch(MovementEffect.DismissCover)
                is AdEvent.OnInterstitialAdResultComplete -> reducer.dispatch(MovementEffect.HandleAdShowState(adType = AdType.INTERSTITIAL))
                is AdEvent.MonitorAdLoadState -> {
                    // 広告がロードされるのを待つ
                    reducer.dispatch(MovementEffect.ProgressCover)
                    // A separate coroutine waits timeoutMs and then dispatches CheckTimeout
                    // whether or not OnAdLoaded arrived meanwhile, while this handler returns
                    // right after launching it.
                    viewModelScope.launch {
                        delay(event.timeoutMs)
                        // 広告のロードに失敗しているかチェック
                        reducer.dispatch(MovementEffect.CheckTimeout(adType = event.adType))
                    }
                }
                is AdEvent.OnAdLoaded -> reducer.dispatch(MovementEffect.HandleAdReadyState(event.adType))
                is AdEvent.OnAdLoadFailed -> {
                    when (event.adType) {
                        // Only rewarded failures are logged, with the error code, but both ad
                        // types end in the same FAILED_TO_LOAD error cover.
                        AdType.REWARDED -> fa.logEvent("maxRewardAd", mapOf("kind" to "failedToLoad", "value" to event.errorCode))
                        AdType.INTERSTITIAL -> Unit
                    }
                    reducer.dispatch(MovementEffect.ErrorCover(MovementBottleState.ErrorKind.FAILED_TO_LOAD))
                }
                is AdEvent.OnAdDisplayFailed -> {
                    when (event.adType) {
                        // As with load failures, only rewarded ads are logged, here with the
                        // feature value, and both types dispatch FAILED_TO_DISPLAY.
                        AdType.REWARDED -> fa.logEvent("maxRewardAd", mapOf("kind" to "failedToDisplay", "value" to event.errorCode, "feature" to Feature.BOTTLE.value))
                        AdType.INTERSTITIAL -> Unit
                    }
                    reducer.dispatch(MovementEffect.ErrorCover(MovementBottleState.ErrorKind.FAILED_TO_DISPLAY))
                }
                is AdEvent.OnAdHidden -> {
                    // The ad state is reset to its default before branching. The rewarded branch
                    // then runs the exchange with isAdReward true and no gauge animation, while
                    // the interstitial branch dismisses the cover and animates the gauge at once.
                    reducer.dispatch(MovementEffect.DefaultAdState(adType = event.adType))
                    when (event.adType) {
                        AdType.REWARDED -> {
                            fa.logEvent("maxRewardAd", mapOf("kind" to "adHidden", "feature" to Feature.BOTTLE.value))
                            exchangeZenviRio(isAdReward = true, isInterstitialAd = false)
                        }
                        AdType.INTERSTITIAL -> {
                            reducer.dispatch(MovementEffect.DismissCover)
                            eventChannel.send(MovementCommand.AnimateNorroVikGauge)
                        }
                    }
                    // exchangeZenviRio suspends until the API call ends, so the next ad load
                    // is requested after the exchange completes or fails.
                    reducer.dispatch(MovementEffect.LoadAdState(event.adType))
                }
                is AdEvent.OnUserRewarded -> {
                    when (event.adType) {
                        // Rewarded callbacks are only logged here, because the rewarded exchange
                        // is started from OnAdHidden.
                        AdType.REWARDED -> fa.logEvent("maxRewardAd", mapOf("kind" to "reward", "feature" to Feature.BOTTLE.value))
                        AdType.INTERSTITIAL -> Unit
                    }
                }
                is AdEvent.OnInterstitialAdShow -> fa.logEvent("AdvertisingImpression", mapOf("kind" to "interstitial", "on" to Feature.BOTTLE.value))
            }
        }
    }

    /*
    移動ボトルを報酬に交換する
     */
    private suspend fun exchangeZenviRio(
        isAdReward: Boolean,
        isInterstitialAd: Boolean
    ) {
        // release() is called before each exchange, as in load(), and the progress cover goes up
        // before the stored result is read.
        errorHandler.release()
        reducer.dispatch(MovementEffect.ProgressCover)
        // Without a stored load result there are no bottle counts to send, so the function returns
        // before calling the use case.
        val loadResult = waitHelper.state.loadResult ?: return
        // isAdReward picks the bottle count: true (both ad paths) takes
        // movementRewardsNoAdsBottles, and false (the purchase button) takes
        // movementRewardsWithAdsBottles. isInterstitialAd only sets isAnimateNorroVikGauge on the
        // result command.
        val movementRewardNeedBottles: Int = if (isAdReward) {
            loadResult.movementRewardsNoAdsBottles
        } else {
            loadResult.movementRewardsWithAdsBottles
        }
        try {
            exchangeZenviRioUseCase.execute(
                withAd = isAdReward,
                bottleCount = movementRewardNeedBottles
            ).let { exchangeResult ->

                waitHelper.updateState(ZenviRioWaitHelperResult(loadResult = exchangeResult.loadResult))

                // The cover is dismissed only on success. The catch branches dispatch
                // ExchangeError or hand the exception to the error handler instead.
                reducer.dispatch(MovementEffect.DismissCover)

                val movementBottlesExchangeReward =
                    exchangeResult.zenviRioExchangeReward
                val command =
                    when (movementBottlesExchangeReward.rewardType) {
                        // Only shard rewards dispatch a charge update, carrying both previous and
                        // current charge, while coin rewards go straight to a command.
                        RewardType.TAMARU_SHARD -> {
                            // 交換成功
                            reducer.dispatch(
                                MovementEffect.ExchangeSuccessWithShard(
                                    currentCharge = movementBottlesExchangeReward.currentCharge,
                                    previousCharge = movementBottlesExchangeReward.previousCharge
                                )
                            )
                            MovementCommand.CallResultWithShard(
                                rewardAmount = movementBottlesExchangeReward.rewardAmount,
                                isAnimateNorroVikGauge = isInterstitialAd
                            )
                        }
                        RewardType.CODE_COIN -> MovementCommand.CallResultWithCodeCoin(
                            rewardAmount = movementBottlesExchangeReward.rewardAmount,
                            isAnimateNorroVikGauge = isInterstitialAd
                        )
                    }
                // The command is sent last, after the stored load result has been replaced and the
                // reducer effects dispatched.
                eventChannel.send(command)
            }
        } catch (ignored: ApiCancelledException) {
            reducer.dispatch(MovementEffect.ExchangeError)
        } catch (ignored: ApiResponseException) {
            reducer.dispatch(MovementEffect.ExchangeError)
        } catch (e: Exception) {
            errorHandler.handleError(e, ErrorDisplayType.DIALOG)
        }
    }


    /**
     * Fetches a load result on every call, for both Load and OnRetryClick, behind a progress
     * cover.
     */
    private suspend fun load() {
        errorHandler.release()
        reducer.dispatch(MovementEffect.ProgressCover)
        try {
            val loadResultState = loadUseCase.execute()

            // すでに格納されている場合はそれを優先する
            if (waitHelper.state.loadResult == null) {
                // Storing a result here is what lets the OnCreate combine pass its null check. A
                // result already stored by an exchange or an earlier load is kept, and this
                // fetched one is dropped.
                waitHelper.updateState(ZenviRioWaitHelperResult(loadResult = loadResultState.loadResult))
            }
        } catch (ignored: ApiTimeoutException) {
            // Timeouts only mark the load error as a timeout, while every other exception also
            // shows an error dialog before LoadError is dispatched with isTimeout false.
            reducer.dispatch(MovementEffect.LoadError(isTimeout = true))
        } catch (e: Exception) {
            errorHandler.handleError(e, ErrorDisplayType.DIALOG)
            reducer.dispatch(MovementEffect.LoadError(isTimeout = false))
        }
    }

    companion object
}
