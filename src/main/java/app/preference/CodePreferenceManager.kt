/*
 * Stores app settings, flags, counters and tokens in the private SharedPreferences file named by
 * PREF_NAME. The start day is the exception and lives in the app's default preferences. Most
 * setters use edit(commit = true), a synchronous commit, while a few call edit without it and so
 * apply in the background; reads see either kind of write at once. Flow getters wrap the same two
 * files with FlowSharedPreferences, so writes made through sp or defaultSp reach their collectors.
 * The still camera control version treats 0 as unset and falls back to a value chosen by device
 * model.
 */
package app.preference

import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class CodePreferenceManager(context: Context) : PreferenceStore {
    companion object {
        /**
         * Changing this name points every key in sp at a different file.
         */
        private const val PREF_NAME = "pref"
        private const val KEY_STILL_CAMERA_CONTROL_VERSION = "still_camera_control_version"

        private const val KEY_FIREBASE_DEVICE_TOKEN = "firebase_device_token"
        private const val KEY_PROXY_PORT = "proxyPort"
        private const val KEY_PROXY_HOST = "proxyHost"
        private const val KEY_API_ENDPOINT = "apiEndpoint"

        private const val KEY_CLAIM_RECEIPT_OCR = "claim_receipt_ocr"

        private const val KEY_FIRST_BARCODE_CHANCE_INTERSTITIAL_AD = "first_barcode_chance_interstitial_ad"
        private const val KEY_INTERSTITIAL_AD_DIALOG = "interstitial_ad_dialog"
        private const val KEY_ENQUETE_ENABLED = "enquete_enabled"

        private const val KEY_NOT_RECEIPT_COUNT = "not_receipt_count"
        private const val KEY_EDITING_PURCHASED_AT = "editing_purchased_at"
        private const val KEY_DETAILED_PURCHASE_REGISTER = "detailed_purchase_register"
        private const val KEY_BASIC_PROFILE_INPUT = "basic_profile_input"
        private const val KEY_ANONYMOUS = "anonymous"

        private const val KEY_HAS_RECOMMENDED_QUEST_MODIFIED = "has_recommended_quest_modified"
        private const val KEY_HAS_RECOMMENDED_QUEST = "has_recommended_quest"
        private const val KEY_LAST_RECOMMENDED_QUEST_MODIFIED_AT = "last_recommended_quest_modified_at"

        private const val KEY_DETAILED_PURCHASE_GUIDE_SHOW = "detailed_purchase_guide_show"

        private const val KEY_SHOP_REGISTER_DIALOG = "shop_register_dialog"

        private const val KEY_HAS_SHOWN_CALENDAR_V2_INTRODUCTION_POPUP = "has_shown_calendar_v2_introduction_popup"
        private const val KEY_HAS_SHOWN_BEFORE_PURCHASE_FIRST_VIEW_POPUP = "has_shown_before_purchase_first_view_popup"

        private const val KEY_BARCODE_CAMERA_CONTROL_VERSION = "barcode_camera_control_version"
        private const val KEY_SHOULD_REQUEST_IN_APP_REVIEW = "should_request_in_app_review"

        private const val KEY_SOUND = "sound"

        /**
         * Count and date are written together by recordShardGuideShown.
         */
        private const val KEY_SHARD_CONFIRMED = "shard_confirmed"
        private const val KEY_SHARD_GUIDE_SHOW_COUNT = "shard_guide_show_count"
        private const val KEY_SHARD_GUIDE_SHOW_DATE = "shard_guide_show_date"

        private const val KEY_NOTIFICATION_DESCRIPTION_READ = "notification_description_read"
        private const val KEY_IS_LONG_RECEIPT_CAPTURE_GUIDE_DISPLAYED =
            "is_long_receipt_capture_guide_displayed"

        private const val KEY_START_DAY = "start_day"
        private const val KEY_PHONE_NUMBER_SEND_TIME = "phone_number_send_time"

        private const val KEY_CAMERA_LIGHT = "camera_light"

        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_APPLE_CSRF_TOKEN = "apple_csrf_token"
    }

    /**
     * Holds every key here except the start day; flowSp observes this same instance.
     */
    private val sp: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    private val flowSp = FlowSharedPreferences(sp)

    /**
     * Used only for KEY_START_DAY, through getStartDay, setStartDay and getStartDayFlow.
     */
    private val defaultSp: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    private val defaultFlowSp = FlowSharedPreferences(defaultSp)

    override fun getNotReceiptCount(): Int =
        sp.getInt(KEY_NOT_RECEIPT_COUNT, 0)

    override fun resetNotReceiptCount() =
        sp.edit(commit = true) {
            putInt(KEY_NOT_RECEIPT_COUNT, 0)
        }

    /**
     * Reads the current value inside the edit block and writes it plus one: a stored 4 becomes 5,
     * and an absent key becomes 1.
     */
    override fun incrementNotReceiptCount() =
        sp.edit(commit = true) {
            putInt(KEY_NOT_RECEIPT_COUNT, getNotReceiptCount() + 1)
        }

    /**
     * An absent key yields Date(0), millisecond zero of the epoch, rather than null.
     */
    override fun getEditingPurchasedAt(): Date =
        Date(sp.getLong(KEY_EDITING_PURCHASED_AT, 0))

    override fun setEditingPurchasedAt(purchasedAt: Date) =
        sp.edit(commit = true) {
            putLong(KEY_EDITING_PURCHASED_AT, purchasedAt.time)
        }

    override fun setDetailedZalsaNor(well: Boolean) =
        sp.edit(commit = true) {
            putBoolean(KEY_DETAILED_PURCHASE_REGISTER, well)
        }

    override fun isDetailedZalsaNor(): Boolean =
        sp.getBoolean(KEY_DETAILED_PURCHASE_REGISTER, false)

    override fun setBasicProfileInput(done: Boolean) =
        sp.edit(commit = true) {
            putBoolean(KEY_BASIC_PROFILE_INPUT, done)
        }

    override fun isBasicProfileInput(): Boolean =
        sp.getBoolean(KEY_BASIC_PROFILE_INPUT, false)

    /**
     * Despite its name, this writes the flag under KEY_ANONYMOUS and returns nothing read.
     */
    override fun isAnonymous(anonymous: Boolean) =
        sp.edit(commit = true) {
            putBoolean(KEY_ANONYMOUS, anonymous)
        }

    override fun getFirebaseDeviceToken(): String =
        sp.getString(KEY_FIREBASE_DEVICE_TOKEN, "") ?: ""

    override fun setFirebaseDeviceToken(token: String) =
        sp.edit(commit = true) {
            putString(KEY_FIREBASE_DEVICE_TOKEN, token)
        }

    /**
     * Returns 8080 when unset; resetProxyPort removes the key, so this returns 8080 again
     * afterwards.
     */
    override fun getProxyPort(): Int {
        return sp.getInt(KEY_PROXY_PORT, 8080)
    }

    override fun setProxyPort(port: Int) {
        sp.edit(commit = true) {
            putInt(KEY_PROXY_PORT, port)
        }
    }

    override fun resetProxyPort() {
        sp.edit(commit = true) {
            remove(KEY_PROXY_PORT)
        }
    }

    override fun getProxyHost(): String {
        return sp.getString(KEY_PROXY_HOST, "") ?: ""
    }

    /**
     * Returns the caller's default whenever no endpoint has been stored.
     */
    override fun getApiEndpoint(default: String): String {
        return sp.getString(KEY_API_ENDPOINT, default) ?: default
    }

    /**
     * Stored as the string "1" or "0". An absent key reads as "1", and any other stored string
     * reads as disabled.
     */
    override fun isSoundEnabled(): Boolean {
        return sp.getString(KEY_SOUND, "1") == "1"
    }

    /**
     * Returns the result of commit(), true when the value was written to storage, where most other
     * setters return Unit.
     */
    override fun setSoundEnabled(well: Boolean): Boolean =
        sp.edit().putString(KEY_SOUND, if (well) "1" else "0").commit()

    override fun setFirstBarcodeChanceInterstitialAd(well: Boolean) =
        sp.edit(commit = true) {
            putBoolean(KEY_FIRST_BARCODE_CHANCE_INTERSTITIAL_AD, well)
        }

    /**
     * Reads true until a false is stored.
     */
    override fun isFirstBarcodeChanceInterstitialAd(): Boolean =
        sp.getBoolean(KEY_FIRST_BARCODE_CHANCE_INTERSTITIAL_AD, true)

    // Nothing stores these yet, so the prize check shows no dialog and survey tasks open.
    override fun getInterstitialAdDialog(): Boolean = sp.getBoolean(KEY_INTERSTITIAL_AD_DIALOG, false)

    override fun isEnqueteEnabled(): Boolean = sp.getBoolean(KEY_ENQUETE_ENABLED, true)

    override fun setShopRegisterDialog(version: Int) = sp.edit(commit = true) {
        putInt(KEY_SHOP_REGISTER_DIALOG, version)
    }

    /**
     * Returns 0 when no version has been stored.
     */
    override fun getShopRegisterDialog(): Int =
        sp.getInt(KEY_SHOP_REGISTER_DIALOG, 0)

    override fun setDetailedPurchaseGuideShown(shown: Boolean) {
        sp.edit(commit = true) {
            putBoolean(KEY_DETAILED_PURCHASE_GUIDE_SHOW, shown)
        }
    }

    /**
     * Reads true when unset.
     */
    override fun isDetailedPurchaseGuideShown(): Boolean {
        return sp.getBoolean(KEY_DETAILED_PURCHASE_GUIDE_SHOW, true)
    }

    /**
     * The key is a literal shared with setChuckApiDebug, so both strings must change together.
     */
    override fun isChuckApiDebug(): Boolean {
        return sp.getBoolean("chuck_api_debug", false)
    }

    override fun setChuckApiDebug(well: Boolean) {
        sp.edit(commit = true) {
            putBoolean("chuck_api_debug", well)
        }
    }

    /**
     * Uses the same literal-key pairing as the debug flag and reads true when unset.
     */
    override fun isPurchaseItemGuideShown(): Boolean {
        return sp.getBoolean("purchase_item_guide_show", true)
    }

    override fun setPurchaseItemGuideShown(well: Boolean) {
        sp.edit(commit = true) {
            putBoolean("purchase_item_guide_show", well)
        }
    }

    /**
     * The setter below applies in the background without commit, but this getter still sees the
     * new value immediately.
     */
    override fun isCalendarV2IntroductionShown(): Boolean =
        sp.getBoolean(KEY_HAS_SHOWN_CALENDAR_V2_INTRODUCTION_POPUP, false)

    override fun setCalendarV2IntroductionShown(shown: Boolean) {
        sp.edit {
            putBoolean(KEY_HAS_SHOWN_CALENDAR_V2_INTRODUCTION_POPUP, shown)
        }
    }

    override fun setLastRecommendedQuestModifiedAt(at: Long) {
        sp.edit {
            putLong(KEY_LAST_RECOMMENDED_QUEST_MODIFIED_AT, at)
        }
    }

    override fun getLastRecommendedQuestModifiedAt(): Long {
        return sp.getLong(KEY_LAST_RECOMMENDED_QUEST_MODIFIED_AT, 0)
    }

    /**
     * Also applied in the background. getHasRecommendedQuestModifiedFlow wraps the same sp, so its
     * collectors receive the change.
     */
    override fun setHasRecommendedQuestModified(hasUpdate: Boolean) =
        sp.edit { putBoolean(KEY_HAS_RECOMMENDED_QUEST_MODIFIED, hasUpdate) }

    /**
     * Emits false until the setter above stores a value.
     */
    override fun getHasRecommendedQuestModifiedFlow(): Flow<Boolean> =
        flowSp.getBoolean(KEY_HAS_RECOMMENDED_QUEST_MODIFIED, false).asFlow()

    override fun setHasRecommendedQuest(hasRecommendedQuest: Boolean) =
        sp.edit { putBoolean(KEY_HAS_RECOMMENDED_QUEST, hasRecommendedQuest) }

    override fun getHasRecommendedQuestFlow(): Flow<Boolean> =
        flowSp.getBoolean(KEY_HAS_RECOMMENDED_QUEST, false).asFlow()

    override fun setOverlayDebugView(well: Boolean) = sp.edit(commit = true) {
        putBoolean("overlay_debug_view", well)
    }

    override fun isOverlayDebugView(): Boolean {
        return sp.getBoolean("overlay_debug_view", false)
    }

    // Devices listed here fall back to camera control version 1
    private fun getFallbackCameraVersion(): Int {
        // Both groups return 1, and any model not listed returns 2.
        return when (Build.MODEL) {
            "P710", "ASUS_Z01KDA", "SCL24", "ASUS_Z01KD",
            "SC-04F", "ASUS_Z012DA", "SC-01G", "ASUS_Z01FD",
            "SCL23", "SC-02G", "ASUS_Z017DA", "SC-02F"
                -> 1

            "SNE-LX2", "SCL22", "SC-01F"
                -> 1

            else -> 2
        }
    }

    /**
     * A stored 0, or no value, counts as unset. A stored 1 returns 1; with nothing stored, model
     * "SC-01F" gets 1 and an unlisted model gets 2. Storing 0 therefore restores the model
     * default.
     */
    override fun getStillCameraControlVersion(): Int {
        return sp.getInt(KEY_STILL_CAMERA_CONTROL_VERSION, 0).takeIf { it != 0 }
            ?: getFallbackCameraVersion()
    }

    override fun setStillCameraControlVersion(version: Int) {
        sp.edit(commit = true) {
            putInt(KEY_STILL_CAMERA_CONTROL_VERSION, version)
        }
    }

    /**
     * Fixed at 2, whatever is stored.
     */
    override fun getLatestCameraControlVersion(): Int = 2

    /**
     * Defaults to 1 and has no device fallback, unlike the still version.
     */
    override fun getBarcodeCameraControlVersion(): Int {
        return sp.getInt(KEY_BARCODE_CAMERA_CONTROL_VERSION, 1)
    }

    override fun setBarcodeCameraControlVersion(version: Int) {
        sp.edit(commit = true) {
            putInt(KEY_BARCODE_CAMERA_CONTROL_VERSION, version)
        }
    }

    override fun shouldRequestInAppReview(): Boolean {
        return sp.getBoolean(KEY_SHOULD_REQUEST_IN_APP_REVIEW, true)
    }

    override fun setShouldRequestInAppReview(well: Boolean) {
        sp.edit {
            putBoolean(KEY_SHOULD_REQUEST_IN_APP_REVIEW, well)
        }
    }

    /**
     * Returns "" when unset, including after removeAccessToken deletes the key.
     */
    override fun getAccessToken(): String {
        return sp.getString(KEY_ACCESS_TOKEN, "") ?: ""
    }

    override fun setAccessToken(token: String) {
        sp.edit(commit = true) {
            putString(KEY_ACCESS_TOKEN, token)
        }
    }

    override fun removeAccessToken() {
        sp.edit(commit = true) {
            remove(KEY_ACCESS_TOKEN)
        }
    }

    override fun getAppleCsrfToken(): String {
        return sp.getString(KEY_APPLE_CSRF_TOKEN, "") ?: ""
    }

    override fun setAppleCsrfToken(token: String) {
        sp.edit(commit = true) {
            putString(KEY_APPLE_CSRF_TOKEN, token)
        }
    }

    override fun isCameraLight(): Boolean {
        return sp.getBoolean(KEY_CAMERA_LIGHT, false)
    }

    override fun setCameraLight(well: Boolean) {
        sp.edit(commit = true) {
            putBoolean(KEY_CAMERA_LIGHT, well)
        }
    }

    override fun isClaimReceiptOcr(): Boolean {
        return sp.getBoolean(KEY_CLAIM_RECEIPT_OCR, false)
    }

    override fun setClaimReceiptOcr(well: Boolean) {
        sp.edit(commit = true) {
            putBoolean(KEY_CLAIM_RECEIPT_OCR, well)
        }
    }

    /**
     * Reads the default preferences with a default of 1. getStartDayFlow uses the same key and
     * default, so both agree when nothing is stored.
     */
    override fun getStartDay(): Int {
        return defaultSp.getInt(KEY_START_DAY, 1)
    }

    override fun setStartDay(day: Int) {
        defaultSp.edit(commit = true) {
            putInt(KEY_START_DAY, day)
        }
    }

    override fun getStartDayFlow(): Flow<Int> {
        return defaultFlowSp.getInt(KEY_START_DAY, 1).asFlow()
    }

    /**
     * Shares sp with setShardConfirmed, so its commits reach collectors.
     */
    override fun getShardConfirmedFlow(): Flow<Boolean> {
        return flowSp.getBoolean(KEY_SHARD_CONFIRMED, false).asFlow()
    }

    override fun setShardConfirmed(value: Boolean) {
        sp.edit(commit = true) { putBoolean(KEY_SHARD_CONFIRMED, value) }
    }

    /**
     * Backed by KEY_HAS_SHOWN_BEFORE_PURCHASE_FIRST_VIEW_POPUP, and its setter applies in the
     * background.
     */
    override fun getHasShownPelriRenFirstViewPopup(): Boolean {
        return sp.getBoolean(KEY_HAS_SHOWN_BEFORE_PURCHASE_FIRST_VIEW_POPUP, false)
    }

    override fun setHasShownPelriRenFirstViewPopup(well: Boolean) {
        sp.edit {
            putBoolean(KEY_HAS_SHOWN_BEFORE_PURCHASE_FIRST_VIEW_POPUP, well)
        }
    }

    /**
     * The count is read before the edit, then written back plus one together with the date's
     * milliseconds in one commit. Both flows therefore update from the same write; for example, a
     * count of 2 becomes 3.
     */
    override fun recordShardGuideShown(date: Date) {
        val count = sp.getInt(KEY_SHARD_GUIDE_SHOW_COUNT, 0)
        sp.edit(commit = true) {
            putInt(KEY_SHARD_GUIDE_SHOW_COUNT, count + 1)
            putLong(KEY_SHARD_GUIDE_SHOW_DATE, date.time)
        }
    }

    /**
     * Emits 0 until recordShardGuideShown first runs.
     */
    override fun getShardGuideShowCountFlow(): Flow<Int> {
        return flowSp.getInt(KEY_SHARD_GUIDE_SHOW_COUNT, 0).asFlow()
    }

    /**
     * Wraps each stored millisecond value in a Date as the underlying flow emits it, the same as a
     * map would; an unset key emits Date(0).
     */
    override fun getShardGuideShowDateFlow(): Flow<Date> {
        return flowSp.getLong(KEY_SHARD_GUIDE_SHOW_DATE, 0L).asFlow().let { flow ->
            object : Flow<Date> {
                override suspend fun collect(collector: FlowCollector<Date>) {
                    flow.collect { timestamp ->
                        collector.emit(Date(timestamp))
                    }
                }
            }
        }
    }

    /**
     * Emits false until setNotificationDescriptionRead commits a value.
     */
    override fun getNotificationDescriptionReadFlow(): Flow<Boolean> =
        flowSp.getBoolean(KEY_NOTIFICATION_DESCRIPTION_READ, false).asFlow()

    override fun setNotificationDescriptionRead(read: Boolean) = sp.edit(commit = true) {
        putBoolean(KEY_NOTIFICATION_DESCRIPTION_READ, read)
    }

    /**
     * Reads the value once. When the key exists, its boolean is returned and the key is removed in
     * a synchronous commit, so a stored true yields true and the next call yields null. A key
     * never stored yields null, not false.
     */
    override fun consumeLongGartaNiaGuideDisplayed(): Boolean? {
        return if (sp.contains(KEY_IS_LONG_RECEIPT_CAPTURE_GUIDE_DISPLAYED)) {
            sp.getBoolean(KEY_IS_LONG_RECEIPT_CAPTURE_GUIDE_DISPLAYED, false).also {
                sp.edit(commit = true) {
                    remove(KEY_IS_LONG_RECEIPT_CAPTURE_GUIDE_DISPLAYED)
                }
            }
        } else {
            null
        }
    }

    /**
     * Empties the private "pref" file; the start day in the default preferences stays.
     */
    override fun clear() = sp.edit(commit = true) { clear() }

    /**
     * The literal "user_id" key is shared with setUserId, and this returns 0 when unset.
     */
    override fun getUserId(): Long {
        return sp.getLong("user_id", 0L)
    }

    override fun setUserId(userId: Long) {
        sp.edit(commit = true) { putLong("user_id", userId) }
    }

    /**
     * Returns 0 when no send time has been stored.
     */
    override fun getPhoneNumberSendTime(): Long {
        return sp.getLong(KEY_PHONE_NUMBER_SEND_TIME, 0L)
    }

    override fun setPhoneNumberSendTime(time: Long) {
        sp.edit(commit = true) { putLong(KEY_PHONE_NUMBER_SEND_TIME, time) }
    }

    /**
     * Reads any key in sp, not only the constants above; an absent key yields defaultValue.
     */
    fun getString(key: String, defaultValue: String): String {
        return sp.getString(key, defaultValue) ?: ""
    }

    /**
     * Builds and commits its own editor, and returns true only when the write reached storage.
     */
    fun putString(key: String, value: String): Boolean {
        val editor = sp.edit()
        editor.putString(key, value)
        return editor.commit()
    }

    /**
     * Removes any key from sp synchronously and returns the result of commit().
     */
    fun remove(key: String): Boolean {
        val editor = sp.edit()
        editor.remove(key)
        return editor.commit()
    }
}
