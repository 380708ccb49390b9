package app.res.ids

import dao.SdkConfigDao
import jp.cyrinix.code.model.CODE

/**
 * Settings of the bundled beacon SDK. Its server is the app's API endpoint setting
 * (CODE.getApiEndpoint()), so runs and tests reach whatever server that setting names.
 */
object AppConfig {
    /** The app's API key at the SDK's server, which the app starts the SDK with (the first commit names none). */
    const val API_KEY = "code-android"

    /** Basic-auth credentials of the SDK's server; empty unless the app sets them. */
    var authId: String = ""
    var authKey: String = ""
    fun username(): String = authId
    fun password(): String = authKey

    /** Location fixes less accurate than this many metres do not move geofences (a guess; none is named). */
    fun getThreshold(): Float = 100f

    /** Metres moved since the last geofence check beyond which every geofence is checked, not only the beacon list's. */
    const val geofenceRadius: Double = 100.0

    /** The SDK's terms of use page (the API key is added as "?key="). */
    fun serverUrl(): String = base() + "/sdk/terms"

    /** Placeholder in content URLs that is replaced by the SDK's user id. */
    const val USER_ID_REPLACE_KEY = "{userdevice_id}"

    /** Proximity zones a beacon's content asks for (ALL matches any distance). */
    const val DETECT_BEACON_ZONE_ALL = 0
    const val DETECT_BEACON_ZONE_IMMEDIATE = 1
    const val DETECT_BEACON_ZONE_NEAR = 2
    const val DETECT_BEACON_ZONE_FAR = 3

    /** Upper bounds in metres of the immediate and near zones. */
    const val DETECT_BEACON_DISTANCE_IMMEDIATE = 0.5
    const val DETECT_BEACON_DISTANCE_NEAR = 3.0

    /** Argument keys of ConfirmDialogFragment; BbPopupActivity passes its intent extras as they are. */
    fun titleKey(): String = "key.bb.dialog.title"
    fun messageKey(): String = "key.bb.dialog.message"
    fun styleKey(): String = "key.bb.dialog.style"
    fun dialogStyleKey(): String = styleKey()

    private fun base(): String = CODE.getApiEndpoint().trimEnd('/')

    /** The SDK's main API (API key check, extra info). */
    val apiUrl: String get() = base() + "/sdk/api"

    /** Version of the bundled SDK reported to its server (the first commit names none). */
    const val sdkVersion: String = "1.0.0"

    /** User status and the SDK settings of the SDK user. */
    fun getUserStatusUrl(): String = base() + "/sdk/user_status"

    /** Registration of the push device token of the SDK user. */
    val deviceTokenUrl: String get() = base() + "/sdk/device_token"

    /** The current state of one content of the SDK user. */
    val contentInfoUrl: String get() = base() + "/sdk/content_info"

    /** Preferences file of the SDK's beacon-list settings and its keys (the server's range and interval). */
    const val PREF_FILE_NAME = "jp.valnerio.prefs"
    const val PREF_KEY_RANGE = "key.bb.beaconlist.range"
    const val PREF_KEY_INTERVAL = "key.bb.beaconlist.interval"

    /** Whether a conditional content's condition is met for the SDK user where the device is. */
    fun getBaseUrl(): String = base() + "/sdk/conditional_content"

    /** The server's answer about a beacon not in the beacon list (matched by uuid, major and minor). */
    val wildcardBeaconUrl: String get() = base() + "/sdk/wildcard_beacon"

    /** Beacon list around the device. */
    val BEACON_LIST_URL: String get() = base() + "/sdk/beacons"

    /** Settings and addresses the SDK's workers read by name. */
    object ExtraKeyNames {
        /** With nothing to send, logs are still posted once this long after the last post (the server's send_logs_interval, in seconds). */
        val sendLogIntervalInMillis: Long get() = SdkConfigDao.getInstance().getSdkConfig().sendLogsInterval * 1000
        val sdkVersion: String get() = AppConfig.sdkVersion
        /** Upload of the SDK's beacon, content, location and user-agent logs. */
        val sendLogUrl: String get() = AppConfig.base() + "/sdk/logs"
        /** How many content ids one send-limit request asks about. */
        const val batchSize: Int = 100
        /** Send limits of the SDK user's contents. */
        fun getSendLimitUrl(): String = AppConfig.base() + "/sdk/content_send_limit"
        /** The user status value of an authorised API key. */
        fun apiKeyAuthorized(): Int = 1
        /** Tag of the SDK's one-time work. */
        fun workTag(): String = "jp.valnerio.worker"
        /** A beacon not seen for this long (ms) has been left (the first commit names no value). */
        fun exitCheckSec(): Long = 60_000L
        /** A beacon the server matched by wildcard is forgotten this long (ms) after its last sighting (a guess). */
        fun wildcardDeleteSec(): Long = 24 * 60 * 60_000L
        /** An unanswered wildcard query is retried until this long (s) after the first or last sighting (guesses). */
        fun firstDetectedExpireSec(): Long = 60 * 60L
        fun lastDetectedExpireSec(): Long = 10 * 60L
        fun dialogMessageKey(): String = AppConfig.messageKey()
        fun dialogStyleKey(): String = AppConfig.styleKey()
    }

    val extraKeyNames = ExtraKeyNames

    /** Failure reason a worker reports when its task threw. */
    fun errorMessage(): String = "Unexpected error."

    /** Notification channel of the SDK's notifications (content pushes, foreground scan). */
    fun getNotificationChannelId(): String = "jp.valnerio.notification"

    /** Notified-content list of the SDK user. */
    fun getServerUrl(): String = base() + "/sdk/notified_content"

    /** Download-group list of the SDK user (groups, their user groups and contents). */
    val downloadGroupsUrl: String get() = base() + "/sdk/download_groups"

    /** Address a beacon carries when its real one is not known; such beacons match on uuid, major and minor. */
    fun defaultAddress(): String = "00:00:00:00:00:00"

    /** Preference key under which the last notified-content response is kept. */
    fun getResponseKey(): String = "bb.notified_content.response"
}
