/*
 * Runs a scanning and commodity-lookup screen by turning scan results, list choices,
 * registrations, keyword taps and popup clicks into a PelriRenV3State held in LiveData plus
 * one-shot PelriRenAction effects. onDecodeResult branches on the DecodeResult subtype, decides
 * whether a full-screen ad page comes next, and stores that decision and sometimes a commodity id
 * in the SavedStateHandle. Later calls read those stored values back: onCommodityChosen and
 * onCommodityRegistered read the ad flag, and onCampaignClicked reads the id. So a scan must come
 * before those follow-up calls for them to see the values it wrote. Long-running calls toggle the
 * progress field around their coroutine work.
 */
package app.purchase

import analytics.Analytics
import analytics.CrashReporter
import analytics.CurrentTimeGetter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiDecodeException
import api.ApiTimeoutException
import app.android.update
import app.error.ErrorStateHolder
import app.mvi.EffectSource
import app.purchase3.Action
import app.purchase3.ChooseCommodityResult
import app.purchase3.CommodityRegisterSource
import app.purchase3.DecodeResult
import app.purchase3.OnClickLightUseCase
import app.purchase3.OnCreateUseCase
import app.purchase3.OnPurchaseUseCase
import app.purchase3.PurchaseCreator
import app.purchase3.SkuListSource
import jp.cyrinix.code.model.barcode.ExtCampaign
import jp.cyrinix.code.model.barcode.ExtMatterEffect
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import kotlin.random.Random

/**
 * Exposes state through getState and one-shot actions through getEffects, as EffectSource
 * requires; the use cases do the actual work and this class only maps their results.
 */
class PelriRenV3ViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val onCreateUseCase: OnCreateUseCase,
    private val onClickLightUseCase: OnClickLightUseCase,
    private val onDecodeResultUseCase: OnPurchaseUseCase,
    private val onCommodityRegisterUseCase: CommodityRegisterSource,
    private val onChooseCommodityResultUseCase: PurchaseCreator,
    private val fetchRecommendedKeywordsUseCase: SkuListSource,
    private val onClosePopupUseCase: Action,
    private val fa: Analytics,
    private val fc: CrashReporter,
    private val currentTimeGetter: CurrentTimeGetter,
) : ViewModel(), EffectSource<PelriRenV3State, PelriRenAction> {

    /**
     * Starts from a default PelriRenV3State, and every change goes through update with a copy, so
     * each emission is a new state object.
     */
    private val stateData = MutableLiveData(PelriRenV3State())

    override fun getState(): LiveData<PelriRenV3State> = stateData

    /**
     * Actions published here are meant to be consumed once, unlike stateData, which keeps
     * replaying its latest value.
     */
    private val eventChannel = OneShotLiveData<PelriRenAction>()
    override fun getEffects(): EventSource<PelriRenAction> = eventChannel

    fun onNotNowClicked() {
        eventChannel.publish(PelriRenAction.CommodityHistoryAction)
    }

    fun onLightClicked() {
        // Only the light field is taken from the use case result, and the rest of the state is
        // kept as it was.
        val result = onClickLightUseCase.execute()
        stateData.update {
            copy(
                light = result.light
            )
        }
    }

    /**
     * Publishes the vibrate action before the lookup starts, so feedback comes even if decoding
     * later fails.
     */
    fun onDecodeResult(barcode: String, multi: Boolean) = viewModelScope.launch {
        eventChannel.publish(PelriRenAction.VibrateAction)
        stateData.update {
            copy(progress = true)
        }
        // A null result from the use case fails the !! check, lands in the catch below and goes to
        // errorHandler like any other error.
        try {
            when (val result = onDecodeResultUseCase.onPurchase(barcode, multi)!!) {
                is DecodeResult.ScanMultipleCommodities -> {
                    // Example: hasEffect false and shouldShowFullScreenAd true takes the else
                    // branch and stores true. Any case with an effect, or without an ad, stores
                    // false and shows the effect state first.
                    if (result.extMatterEffect.hasEffect || !result.shouldShowFullScreenAd) {
                        saveFullScreenAdFlag(false)
                        stateData.update {
                            copy(extMatterEffect = result.extMatterEffect)
                        }
                    } else {
                        saveFullScreenAdFlag(true)
                    }
                    // The choice list is published in both branches; the stored flag decides
                    // later, in onCommodityChosen, whether the ad page appears.
                    eventChannel.publish(
                        PelriRenAction.ChooseCommodityAction(
                            barcode = result.barcode,
                            commodities = result.commodityListItems
                        )
                    )
                }
                is DecodeResult.ScanNewCommodity -> {
                    // Clearing the flag here means a later onCommodityRegistered for this barcode
                    // goes straight to the commodity info action instead of the ad page.
                    saveFullScreenAdFlag(false)
                    stateData.update {
                        copy(extMatterEffect = result.extMatterEffect)
                    }
                    eventChannel.publish(
                        PelriRenAction.RegisterCommodityAction(
                            barcode = result.barcode,
                            newBarcode = true
                        )
                    )
                }
                is DecodeResult.ScanOneCommodity -> {
                    if (result.extMatterEffect.hasEffect || !result.shouldShowFullScreenAd) {
                        saveFullScreenAdFlag(false)
                        stateData.update {
                            copy(extMatterEffect = result.extMatterEffect)
                        }
                        eventChannel.publish(
                            PelriRenAction.MatterEffectCommodityInfoAction(
                                commodityId = result.id,
                            )
                        )
                    } else {
                        // The id is stored so that onCampaignClicked, after the ad page, can still
                        // navigate to this commodity; the ad flag is not written on this path.
                        saveCommodityId(result.id)
                        eventChannel.publish(
                            PelriRenAction.FullScreenAdPageAction(result.barcode)
                        )
                    }
                }
                is DecodeResult.NgrokUrl -> {
                    eventChannel.publish(
                        PelriRenAction.ReturnToApiEndpointAction(
                            resultValue = result.url
                        )
                    )
                }
                is DecodeResult.ScanMessage -> {
                    eventChannel.publish(
                        PelriRenAction.MessageAction(
                            message = result.message
                        )
                    )
                }
                is DecodeResult.ExtMatter -> {
                    eventChannel.publish(
                        PelriRenAction.ShowMatterEffectAction(
                            matterEffect = result.extMatterEffect
                        )
                    )
                }
                is DecodeResult.ScanNG -> {
                    eventChannel.publish(
                        PelriRenAction.ScanFailedAction(
                            barcode = result.barcode
                        )
                    )
                }
            }
        } catch (error: Throwable) {
            errorHandler.handleError(error)
        } finally {
            stateData.update {
                copy(progress = false)
            }
        }
    }

    fun onRecommendedKeywordClicked(keyword: String) {
        // Logs the search before publishing, with kind fixed to viaRecommendedList so it can be
        // told apart from other searches.
        fa.logEvent(
            "itemSearch",
            mapOf(
                "kind" to "viaRecommendedList",
                "phrase" to keyword
            )
        )
        eventChannel.publish(PelriRenAction.SearchResultAction(true, keyword))
    }

    fun onCommodityRegistered(barcode: String, id: Long, commodityName: String, makerName: String) =
        viewModelScope.launch {
            stateData.update {
                copy(progress = true)
            }
            // There is no try here, so an exception from registration skips the progress reset
            // below.
            val result = onCommodityRegisterUseCase.registerCommodity(
                id,
                commodityName,
                makerName
            )!!
            // Reads the flag saved by the latest scan, and falls back to false if no scan has
            // stored one.
            if (shouldShowFullScreenAd()) {
                saveCommodityId(result.commodityId)
                eventChannel.publish(
                    PelriRenAction.FullScreenAdPageAction(barcode)
                )
            } else {
                eventChannel.publish(
                    PelriRenAction.MatterEffectCommodityInfoAction(
                        result.commodityId,
                    )
                )
            }
            stateData.update {
                copy(progress = false)
            }
        }

    fun onSearchModeChanged(multi: Boolean, keyword: String) {
        // Re-runs the create use case for the new mode, which sets both the light field and the
        // scan popup field.
        val result = onCreateUseCase.onCreate(multi)
        stateData.update {
            copy(
                light = result.light,
                showPopupForScan = result.balloon,
            )
        }

        // An empty keyword switches mode only; a non-empty one also opens search results, with
        // false in place of the true sent from recommended keywords.
        if (keyword.isNotEmpty()) {
            eventChannel.publish(PelriRenAction.SearchResultAction(false, keyword))
        }
    }

    fun onCloseClicked() {
        // ポップアップを全部閉じる
        stateData.update {
            copy(
                showPopupForScan = false,
                showPopupForKeyword = false
            )
        }
        // The state is updated before the use case runs, so the popups are hidden even if execute
        // does more work.
        onClosePopupUseCase.execute()
    }

    fun onSearchFrameClicked() {
        eventChannel.publish(PelriRenAction.SearchInputAction)
        stateData.update {
            // onErrorDismissed sets this field back to true.
            copy(clickGuard = false)
        }
    }

    fun onCommodityChosen(barcode: String, multi: Boolean, position: Int) =
        viewModelScope.launch {
            stateData.update {
                copy(progress = true)
            }
            // position is passed through unchecked together with barcode and multi, so the use
            // case must accept whatever index the list reports.
            when (val result =
                onChooseCommodityResultUseCase.createPurchase(barcode, multi, position)!!) {
                is ChooseCommodityResult.RegisterCommodity -> {
                    eventChannel.publish(
                        PelriRenAction.RegisterCommodityAction(
                            barcode = result.barcode,
                            newBarcode = false
                        )
                    )
                }
                is ChooseCommodityResult.ShowCommodity -> {
                    // The flag here normally comes from the ScanMultipleCommodities branch of
                    // onDecodeResult, which published the list being chosen from.
                    if (shouldShowFullScreenAd()) {
                        saveCommodityId(result.id)
                        eventChannel.publish(
                            PelriRenAction.FullScreenAdPageAction(barcode)
                        )
                    } else {
                        eventChannel.publish(
                            PelriRenAction.MatterEffectCommodityInfoAction(
                                commodityId = result.id,
                            )
                        )
                    }
                }
            }
            stateData.update {
                copy(progress = false)
            }
        }

    /**
     * Sets LOADING before the fetch so the UI can tell a request in flight from a settled result.
     */
    fun fetchRecommendedKeywords() = viewModelScope.launch {
        try {
            stateData.update {
                copy(fetchKeywordsState = FetchKeywordsState.LOADING)
            }
            // A null list throws at !!, and since that is neither of the two API exceptions it
            // ends in the generic branch as OTHER_ERROR.
            val keywords = fetchRecommendedKeywordsUseCase.fetchSkus()!!
            val currentTime = currentTimeGetter.get()
            // Shuffle the keywords, seeded with the current time
            val shuffledKeywords =
                keywords.shuffled(Random(currentTime))
            stateData.update {
                copy(
                    recommendedKeywords = shuffledKeywords,
                    fetchKeywordsState = FetchKeywordsState.STABLE
                )
            }
        } catch (e: ApiTimeoutException) {
            stateData.update {
                copy(fetchKeywordsState = FetchKeywordsState.NETWORK_ERROR)
            }
        } catch (e: ApiDecodeException) {
            stateData.update {
                copy(fetchKeywordsState = FetchKeywordsState.MAINTENANCE)
            }
        } catch (e: Throwable) {
            fc.report(e)
            stateData.update {
                copy(fetchKeywordsState = FetchKeywordsState.OTHER_ERROR)
            }
        }
    }

    fun onScanPopupClosed() {
        // Replaces the scan popup with the keyword popup, so at most one of the two is shown after
        // this call.
        stateData.update {
            copy(
                showPopupForScan = false,
                showPopupForKeyword = true
            )
        }
    }

    /**
     * Both branches take the id from getCommodityIdForNavigation, which is 0L if no id was saved
     * before the ad page.
     */
    fun onCampaignClicked(campaign: ExtCampaign?) {
        if (campaign != null) {
            eventChannel.publish(
                PelriRenAction.CommodityInfoWithCampaignAction(
                    commodityId = getCommodityIdForNavigation(),
                    extCampaign = campaign
                )
            )
        } else {
            eventChannel.publish(
                PelriRenAction.CommodityInfoAction(
                    commodityId = getCommodityIdForNavigation(),
                )
            )
        }
    }

    fun onErrorDismissed() {
        stateData.update {
            copy(clickGuard = true)
        }
    }

    /**
     * Declared below its first use, but it is set during construction, before any launched
     * coroutine can call it.
     */
    private val errorHandler = ErrorStateHolder(fc)
    fun getErrorHandler(): ErrorStateHolder {
        return errorHandler
    }

    private fun saveFullScreenAdFlag(shouldShowFullScreenAd: Boolean) {
        savedStateHandle.set(SHOULD_SHOW_FULL_SCREEN_AD_KEY, shouldShowFullScreenAd)
    }

    private fun shouldShowFullScreenAd() =
        savedStateHandle.get<Boolean>(SHOULD_SHOW_FULL_SCREEN_AD_KEY) ?: false

    private fun saveCommodityId(commodityId: Long) {
        savedStateHandle.set(COMMODITY_ID_KEY, commodityId)
    }

    private fun getCommodityIdForNavigation() =
        savedStateHandle.get<Long>(COMMODITY_ID_KEY) ?: 0L

    fun onMatterEffectDismissed() {
        stateData.update {
            // Replaces the effect with a fresh ExtMatterEffect built from null and false instead
            // of clearing the field.
            copy(extMatterEffect = ExtMatterEffect(null, false))
        }
    }

    companion object {
        /**
         * Keys for the two values that the decode, choose, register and campaign handlers share
         * through the SavedStateHandle.
         */
        const val SHOULD_SHOW_FULL_SCREEN_AD_KEY = "shouldShowFullScreenAd"
        const val COMMODITY_ID_KEY = "commodityIdForCommodityInfoNavigation"
    }
}
