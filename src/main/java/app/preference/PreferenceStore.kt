/*
 * Settings are read and written through synchronous getter and setter pairs, and a few are only
 * observed as Flows, such as the recommended quest flags and the shard guide's count and date.
 * Some are read both ways, such as the start day. The interface holds no state; the implementer
 * owns storage and decides when a write becomes visible to readers and Flow collectors. Besides
 * the per-setting reset and remove calls, clear() resets the whole store.
 */
package app.preference

import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * App settings kept on the device; CodePreferenceManager is the implementation.
 */
interface PreferenceStore {
    /**
     * The not-receipt count has get, reset and increment, but no direct setter.
     */
    fun getNotReceiptCount(): Int
    fun resetNotReceiptCount()
    fun incrementNotReceiptCount()
    fun getEditingPurchasedAt(): Date
    fun setEditingPurchasedAt(purchasedAt: Date)
    fun setDetailedZalsaNor(well: Boolean)
    fun isDetailedZalsaNor(): Boolean
    fun setBasicProfileInput(done: Boolean)
    fun isBasicProfileInput(): Boolean
    /**
     * Despite its is- prefix, this takes the flag and returns nothing.
     */
    fun isAnonymous(anonymous: Boolean)
    fun getFirebaseDeviceToken(): String
    fun setFirebaseDeviceToken(token: String)
    /**
     * The port has get, set and reset; the host below is read-only here.
     */
    fun getProxyPort(): Int
    fun setProxyPort(port: Int)
    fun resetProxyPort()
    fun getProxyHost(): String
    fun getApiEndpoint(default: String): String
    fun isSoundEnabled(): Boolean
    /**
     * Unlike the other setters, this one returns a Boolean.
     */
    fun setSoundEnabled(well: Boolean): Boolean
    fun setFirstBarcodeChanceInterstitialAd(well: Boolean)
    fun isFirstBarcodeChanceInterstitialAd(): Boolean
    fun setShopRegisterDialog(version: Int)
    fun getShopRegisterDialog(): Int
    fun setDetailedPurchaseGuideShown(shown: Boolean)
    fun isDetailedPurchaseGuideShown(): Boolean
    fun isChuckApiDebug(): Boolean
    fun setChuckApiDebug(well: Boolean)
    fun isPurchaseItemGuideShown(): Boolean
    fun setPurchaseItemGuideShown(well: Boolean)
    fun isCalendarV2IntroductionShown(): Boolean
    fun setCalendarV2IntroductionShown(shown: Boolean)
    fun setLastRecommendedQuestModifiedAt(at: Long)
    fun getLastRecommendedQuestModifiedAt(): Long
    /**
     * Each recommended-quest flag is written by a setter and read back only as a Flow.
     */
    fun setHasRecommendedQuestModified(hasUpdate: Boolean)
    fun getHasRecommendedQuestModifiedFlow(): Flow<Boolean>
    fun setHasRecommendedQuest(hasRecommendedQuest: Boolean)
    fun getHasRecommendedQuestFlow(): Flow<Boolean>
    fun setOverlayDebugView(well: Boolean)
    fun isOverlayDebugView(): Boolean
    fun getStillCameraControlVersion(): Int
    fun setStillCameraControlVersion(version: Int)
    /**
     * The latest version has a getter only, unlike the still and barcode versions.
     */
    fun getLatestCameraControlVersion(): Int
    fun getBarcodeCameraControlVersion(): Int
    fun setBarcodeCameraControlVersion(version: Int)
    fun shouldRequestInAppReview(): Boolean
    fun setShouldRequestInAppReview(well: Boolean)
    fun getAccessToken(): String
    fun setAccessToken(token: String)
    fun removeAccessToken()
    fun getAppleCsrfToken(): String
    fun setAppleCsrfToken(token: String)
    fun isCameraLight(): Boolean
    fun setCameraLight(well: Boolean)
    fun isClaimReceiptOcr(): Boolean
    fun setClaimReceiptOcr(well: Boolean)
    fun getStartDay(): Int
    fun setStartDay(day: Int)
    fun getStartDayFlow(): Flow<Int>
    fun getShardConfirmedFlow(): Flow<Boolean>
    fun setShardConfirmed(value: Boolean)
    fun getHasShownPelriRenFirstViewPopup(): Boolean
    fun setHasShownPelriRenFirstViewPopup(well: Boolean)
    /**
     * This takes one date; the show count and the show date are read back as separate Flows.
     */
    fun recordShardGuideShown(date: Date)
    fun getShardGuideShowCountFlow(): Flow<Int>
    fun getShardGuideShowDateFlow(): Flow<Date>
    fun getNotificationDescriptionReadFlow(): Flow<Boolean>
    fun setNotificationDescriptionRead(read: Boolean)
    /**
     * This returns a nullable Boolean, the only nullable result in this interface.
     */
    fun consumeLongGartaNiaGuideDisplayed(): Boolean?
    fun getUserId(): Long
    fun setUserId(userId: Long)
    fun getPhoneNumberSendTime(): Long
    fun setPhoneNumberSendTime(time: Long)

    /**
     * This resets the whole store, alongside the per-setting reset and remove calls.
     */
    fun clear()

    // Read by the quest detail (whether the prize check shows its interstitial with a dialog,
    // and whether survey tasks open)
    fun getInterstitialAdDialog(): Boolean
    fun isEnqueteEnabled(): Boolean
}
