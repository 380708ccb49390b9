/*
 * Collects stateless helpers in a companion object. They map local beacon, content and user-group
 * records to the coordination info types and prune their id lists. They read JSON fields with
 * fallbacks and serialize log lists into JSONArrays. They also decode beacon advertisement bytes,
 * sort RSSI into distance zones, measure distances between coordinates, and query device state
 * such as advertising id, user agent, locale, battery, network, Bluetooth and notifications. Only
 * TAG is held, and nothing is kept between calls. Proximity checks run from isProximityMatch
 * through getProximityZone to estimateDistance, and the two filter methods rewrite id lists on the
 * objects passed in instead of copying them.
 */
package app.util2

import app.constants.BeaconType
import app.local.BeaconData
import app.local.GeofenceInfo
import app.local.LocalBeaconGroup
import app.local.LocalBeaconLog
import app.local.LocalContents
import app.local.LocalContentsLog
import app.local.LocationLog
import app.local.UserAgentLog
import app.local.UserGroup
import app.res.ids.AppConfig
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.Looper
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import dao.BbSettingsDao
import java.net.URLDecoder
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.ContentSendSettingInfo
import jp.valnerio.entities.coordination.GroupInfo
import jp.valnerio.entities.coordination.UserGroupInfo
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject

@Suppress("HardCodedStringLiteral")
class LibraryUtil {
    companion object {
        /**
         * Log tag taken from the class's simple name, shared by every logging call here.
         */
        private val TAG = LibraryUtil::class.java.simpleName

        /**
         * Whole seconds since the Unix epoch; integer division drops the milliseconds, so 1999 ms
         * gives 1.
         */
        fun getCurrentTimeSeconds(): Long {
            return System.currentTimeMillis() / 1000
        }

        /**
         * Converts "HH:MM" into minutes after midnight, e.g. "09:30" gives 9*60+30 = 570. Anything
         * without exactly one colon, or with a non-numeric part, returns -1; the parts are not
         * range-checked, so "25:99" gives 1599.
         */
        fun parseHhmmToMinutes(hhmm: String): Int {
            val part = hhmm.split(":")
            if (part.size != 2) return -1
            return try {
                part[0].toInt() * 60 + part[1].toInt()
            } catch (e: Exception) {
                -1
            }
        }

        fun formatUuid(uuid: String): String {
            // 大文字に変換
            val uppercaseUUID = uuid.uppercase(Locale.getDefault())

            // UUIDの長さが32文字の場合、4つのハイフンを挿入
            if (uppercaseUUID.length == 32) {
                // The inserts run left to right, so each offset already counts the hyphens added
                // before it: 8, then 13 (8+4+1), 18 and 23 give the 8-4-4-4-12 layout.
                val stringBuilder = StringBuilder(uppercaseUUID)
                stringBuilder.insert(8, "-")
                stringBuilder.insert(13, "-")
                stringBuilder.insert(18, "-")
                stringBuilder.insert(23, "-")
                return stringBuilder.toString()
            }
            // Strings of any other length, including an already hyphenated 36-character UUID, come
            // back only uppercased.
            return uppercaseUUID
        }

        /**
         * Percent-decodes the URL as UTF-8 first and only then substitutes the stored user id for
         * AppConfig.USER_ID_REPLACE_KEY, so a key written in encoded form is still found; the
         * match is case-sensitive.
         */
        fun resolveUrl(url: String): String {
            return try {
                val hmDecoded = URLDecoder.decode(url, "UTF-8")
                LogUtil.logDebug(TAG, "decodedUrl:" + hmDecoded)
                val bbSettings = BbSettingsDao.getInstance().getBbSettings()
                // URL内のユーザーIDの置換キーを実際の値に置き換える
                hmDecoded.replace(
                    AppConfig.USER_ID_REPLACE_KEY,
                    bbSettings.userId.toString(),
                    false
                )
            } catch (e: Throwable) {
                // Catching Throwable covers failures from both the decoder and BbSettingsDao; in
                // either case the original, still-encoded url is returned.
                LogUtil.logWarnThrowable(TAG, e)
                url
            }
        }

        /**
         * Maps a java.util.Calendar day constant (SUNDAY is 1 through SATURDAY 7) to a
         * three-letter English name; any other value gives an empty string.
         */
        fun getDayName(order: Int): String {
            return when (order) {
                Calendar.MONDAY -> "Mon"
                Calendar.TUESDAY -> "Tue"
                Calendar.WEDNESDAY -> "Wed"
                Calendar.THURSDAY -> "Thu"
                Calendar.FRIDAY -> "Fri"
                Calendar.SATURDAY -> "Sat"
                Calendar.SUNDAY -> "Sun"
                else -> ""
            }
        }

        /**
         * Flattens a beacon group into GroupInfo, keeping only the ids of its contents and the
         * rowId of each user group, in their original order.
         */
        fun toGroupInfo(group: LocalBeaconGroup): GroupInfo {
            return GroupInfo(
                group.id,
                group.name,
                group.type,
                group.extraInfo,
                group.contents.map { it.id },
                group.userGroups.map { it.rowId }
            )
        }

        /**
         * Copies a local content record into ContentInfo and attaches the caller's user-group and
         * local-group ids; a null popup interval becomes 0, and each send setting becomes one
         * ContentSendSettingInfo.
         */
        fun toContentInfo(content: LocalContents, userGroupId: Long, localGroupId: Long): ContentInfo {
            return ContentInfo(
                content.id,
                content.contentUrl,
                content.contentRichUrl,
                content.contentImageUrl,
                content.contentTitle,
                content.contentMessage,
                content.contentThumbnailRect,
                content.contentPopupInterval ?: 0,
                content.contentPopupEvent,
                content.contentBatteryThreshold,
                content.contentPubFrom,
                content.contentPubTo,
                content.sendSettings.map {
                    ContentSendSettingInfo(
                        it.popupDay,
                        it.popupStartTime,
                        it.popupEndTime,
                        it.isNopopNatlholiday,
                        it.nopopDate,
                    )
                },
                userGroupId,
                localGroupId,
            )
        }

        /**
         * Builds UserGroupInfo from a user group, replacing its content objects with their ids.
         */
        fun toUserGroupInfo(userGroup: UserGroup): UserGroupInfo {
            return UserGroupInfo(
                userGroup.rowId,
                userGroup.name,
                userGroup.extraInfo,
                userGroup.groupId,
                userGroup.contents.map { it.id }
            )
        }

        /**
         * Removes from each group every content id absent from contents and every user-group id
         * absent from userGroups, keeping order and duplicates. The GroupInfo objects are changed
         * in place and the same list is returned, so groups left with empty lists stay in it.
         * Example: contentIds [1,2,3] against contents with ids 2 and 3 becomes [2,3].
         */
        fun filterGroups(
            groups: List<GroupInfo>,
            userGroups: List<UserGroupInfo>,
            contents: List<ContentInfo>
        ): List<GroupInfo> {
            // Lookups use List.contains, so the cost grows with the number of groups times ids
            // times contents.
            val contentIds = contents.map { it.contentId }
            val userGroupIds = userGroups.map { it.id }
            groups.forEach { group ->
                val ids = mutableListOf<Long>()
                group.contentIds.forEach { id ->
                    if (contentIds.contains(id)) {
                        ids.add(id)
                    }
                }
                group.contentIds = ids

                val ugIds = mutableListOf<Long>()
                group.userGroupIds.forEach { ugId ->
                    if (userGroupIds.contains(ugId)) {
                        ugIds.add(ugId)
                    }
                }
                group.userGroupIds = ugIds
            }
            return groups
        }

        /**
         * Applies the same in-place content-id pruning to each user group. Unlike filterGroups,
         * user groups whose list ends up empty are left out of the result, so a user group holding
         * [5] with no content 5 disappears.
         */
        fun filterUserGroups(
            userGroups: List<UserGroupInfo>,
            contents: List<ContentInfo>
        ): List<UserGroupInfo> {
            val contentIds = contents.map { it.contentId }
            userGroups.forEach { userGroup ->
                val ids = mutableListOf<Long>()
                userGroup.contentIds.forEach { id ->
                    if (contentIds.contains(id)) {
                        ids.add(id)
                    }
                }
                userGroup.contentIds = ids
            }
            // filter builds a new list; the caller's userGroups list still holds the emptied
            // entries.
            return userGroups.filter { it.contentIds.isNotEmpty() }
        }

        /**
         * isNull is true both for a missing key and for an explicit JSON null, so either case
         * yields default; a present value goes through getString, which turns other types into
         * text.
         */
        fun optString(jsonObject: JSONObject, key: String, default: String = ""): String {
            return if (jsonObject.isNull(key)) {
                default
            } else jsonObject.getString(key)
        }

        /**
         * Returns fallback for a missing or null key; a present value that is not an object makes
         * getJSONObject throw JSONException instead of falling back.
         */
        fun optJSONObject(
            jsonObject: JSONObject,
            key: String,
            fallback: JSONObject? = null
        ): JSONObject? {
            return if (jsonObject.isNull(key)) {
                fallback
            } else jsonObject.getJSONObject(key)
        }

        /**
         * Same missing-or-null rule; getBoolean also accepts the strings "true" and "false", and
         * any other value throws JSONException.
         */
        fun optBoolean(jsonObject: JSONObject, key: String, fallback: Boolean = false): Boolean {
            return if (jsonObject.isNull(key)) {
                fallback
            } else jsonObject.getBoolean(key)
        }

        /**
         * Missing or null gives fallback; getInt accepts numbers and numeric strings, truncating
         * 2.9 to 2, and throws JSONException otherwise.
         */
        fun optInt(jsonObject: JSONObject, key: String, fallback: Int = 0): Int {
            return if (jsonObject.isNull(key)) {
                fallback
            } else jsonObject.getInt(key)
        }

        /**
         * Same rule through getDouble; non-numeric text throws rather than returning fallback.
         */
        fun optDouble(jsonObject: JSONObject, key: String, fallback: Double = 0.0): Double {
            return if (jsonObject.isNull(key)) {
                fallback
            } else jsonObject.getDouble(key)
        }

        /**
         * Same rule through getLong; non-numeric text throws rather than returning fallback.
         */
        fun optLong(jsonObject: JSONObject, key: String, fallback: Long = 0L): Long {
            return if (jsonObject.isNull(key)) {
                fallback
            } else jsonObject.getLong(key)
        }

        /** Distance in metres between two coordinates. */
        fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            // With a one-element array, distanceBetween fills in only the distance in metres,
            // which is all that is read back.
            val results = FloatArray(1)
            android.location.Location.distanceBetween(lat1, lon1, lat2, lon2, results)
            return results[0].toDouble()
        }

        /** JSON */
        fun toBeaconLogsJson(beaconLogs: List<LocalBeaconLog>): JSONArray {
            // Each log becomes one JSONObject with short keys, appended in list order; debug is
            // always an empty string.
            val jsonArray = JSONArray()
            beaconLogs.map { log ->
                JSONObject().apply {
                    put("event", log.eventKind)
                    put("date", log.dateTime)
                    put("lat", log.latitude)
                    put("lng", log.longitude)
                    put("timezone", log.timezone)
                    put("acch", log.accuracyHorizontal)
                    put("acca", log.accuracyVertical)
                    put("alt", log.altitude)
                    put("lag", log.timeLag)
                    put("debug", "")
                    put("rssi", log.rssi)
                    put("group_ids", log.groupIds)
                    put("wildcard_beacon_id", log.wildcardBeaconId)
                    put("detected_distance", log.detectedDistance)
                    put("address", log.address)
                    // logKind chooses the identity fields: target beacons send beacon_id and
                    // notified, and every other kind sends uuid, major and minor instead.
                    when (log.logKind) {
                        BeaconType.TARGET_BEACON.value -> {
                            put("beacon_id", log.beaconId)
                            put("notified", log.noticed)
                        }
                        else -> {
                            put("uuid", log.uuid)
                            put("major", log.major)
                            put("minor", log.minor)
                        }
                    }
                }
            }.forEach { jsonObject ->
                jsonArray.put(jsonObject)
            }
            return jsonArray
        }

        /**
         * Serializes content logs one object per log in list order; debug is always empty and the
         * detection time goes out under date.
         */
        fun toContextsLogsJson(contextsLogs: List<LocalContentsLog>): JSONArray {
            val jsonArray = JSONArray()
            contextsLogs.map { log ->
                JSONObject().apply {
                    put("log_category", log.logCategory)
                    put("beacon_id", log.beaconId)
                    put("timezone", log.timezone)
                    put("debug", "")
                    put("date", log.detectedTime)
                    put("content_id", log.contentsId)
                    put("group_id", log.groupId)
                    put("usergroup_id", log.userGroupId)
                    put("lat", log.latitude)
                    put("lng", log.longitude)
                    put("alt", log.altitude)
                    put("acch", log.accuracyHorizontal)
                    put("acca", log.accuracyVertical)
                    put("lag", log.timeLag)
                    put("battery_level", log.batteryLevel)
                }
            }.forEach { jsonObject ->
                jsonArray.put(jsonObject)
            }
            return jsonArray
        }

        /**
         * Location logs carry their own debug value, unlike the beacon and content serializers.
         */
        fun toLocationLogsJson(locationLogs: List<LocationLog>): JSONArray {
            val jsonArray = JSONArray()
            locationLogs.map { log ->
                JSONObject().apply {
                    put("event", log.eventKind)
                    put("lat", log.latitude)
                    put("lng", log.longitude)
                    put("alt", log.altitude)
                    put("acch", log.acch)
                    put("acca", log.acca)
                    put("date", log.locationDate)
                    put("local_time", log.localTime)
                    put("timezone", log.timezone)
                    put("debug", log.debug)
                }
            }.forEach { jsonObject ->
                jsonArray.put(jsonObject)
            }
            return jsonArray
        }

        /**
         * Each user-agent log becomes an object with the single key useragent.
         */
        fun toUserAgentLogsJson(useragentLogs: List<UserAgentLog>): JSONArray {
            val jsonArray = JSONArray()
            useragentLogs.map { log ->
                JSONObject().apply {
                    put("useragent", log.useragent) // UA文字列
                }
            }.forEach { jsonObject ->
                jsonArray.put(jsonObject)
            }
            return jsonArray
        }

        /** util **/
        fun toHexString(byte: Int): String {
            // Formats the low eight bits as two uppercase hex digits: 0xAB (171) splits into
            // nibbles 10 and 11, giving "AB". The 0x0f masks keep each nibble within forDigit's
            // 0..15 range.
            val hexDigits = charArrayOf(
                Character.forDigit(byte shr 4 and 0x0f, 16),
                Character.forDigit(byte and 0x0f, 16)
            )
            return String(hexDigits).uppercase(Locale.getDefault())
        }

        /**
         * Reads bytes 2 through 17 as sixteen UUID bytes and prints them as 8-4-4-4-12 uppercase
         * hex; a record shorter than 18 bytes throws an index exception.
         */
        fun getUuid(scanRecord: ByteArray): String {
            return (
                    toHexString(scanRecord[2].toInt() and 0xFF) + toHexString(scanRecord[3].toInt() and 0xFF) +
                            toHexString(scanRecord[4].toInt() and 0xFF) + toHexString(scanRecord[5].toInt() and 0xFF) + "-" +
                            toHexString(scanRecord[6].toInt() and 0xFF) + toHexString(scanRecord[7].toInt() and 0xFF) + "-" +
                            toHexString(scanRecord[8].toInt() and 0xFF) + toHexString(scanRecord[9].toInt() and 0xFF) + "-" +
                            toHexString(scanRecord[10].toInt() and 0xFF) + toHexString(scanRecord[11].toInt() and 0xFF) + "-" +
                            toHexString(scanRecord[12].toInt() and 0xFF) + toHexString(scanRecord[13].toInt() and 0xFF) +
                            toHexString(scanRecord[14].toInt() and 0xFF) + toHexString(scanRecord[15].toInt() and 0xFF) +
                            toHexString(scanRecord[16].toInt() and 0xFF) + toHexString(scanRecord[17].toInt() and 0xFF)
                    )
        }

        /**
         * Big-endian 16-bit value from bytes 18 and 19. Kotlin's infix functions bind left to
         * right, so this is ((b18 and 0xFF) shl 8) or (b19 and 0xFF); bytes 0x01, 0x02 give 258,
         * and the range is 0..65535.
         */
        fun getMajor(scanRecord: ByteArray): Int {
            return scanRecord[18].toInt() and 0xFF shl 8 or
                    (scanRecord[19].toInt() and 0xFF)
        }

        /**
         * Same big-endian layout, read from bytes 20 and 21.
         */
        fun getMinor(scanRecord: ByteArray): Int {
            return scanRecord[20].toInt() and 0xFF shl 8 or
                    (scanRecord[21].toInt() and 0xFF)
        }

        /** BLE信号距離  **/
        fun getProximityZone(rssi: Int, txPower: Int): Int {
            // The when checks the immediate threshold first, then near, and everything else is
            // far; a distance equal to a threshold falls into the next zone out.
            val distance = estimateDistance(rssi, txPower)
            // The debug line runs the same threshold test through getDistanceLabel, so the logged
            // label matches the returned zone.
            LogUtil.logDebug(TAG, String.format(
                "rssi:%d  txPower:%d  distance:%f  [%s]",
                rssi, txPower, distance, getDistanceLabel(distance))
            )
            return when {
                distance < AppConfig.DETECT_BEACON_DISTANCE_IMMEDIATE -> AppConfig.DETECT_BEACON_ZONE_IMMEDIATE
                distance < AppConfig.DETECT_BEACON_DISTANCE_NEAR -> AppConfig.DETECT_BEACON_ZONE_NEAR
                else -> AppConfig.DETECT_BEACON_ZONE_FAR
            }
        }

        /**
         * Path-loss estimate with exponent 2: 10^((txPower - rssi)/20). With txPower -59 and rssi
         * -79 the result is 10^1 = 10; rssi equal to txPower gives 1, and an rssi stronger than
         * txPower gives less than 1.
         */
        fun estimateDistance(rssi: Int, txPower: Int): Double {
            return 10.0.pow((txPower - rssi) / 20.0)
        }

        /**
         * Tests the thresholds in the same order as getProximityZone.
         */
        fun getDistanceLabel(distance: Double): String {
            return when {
                distance < AppConfig.DETECT_BEACON_DISTANCE_IMMEDIATE -> {
                    "Immediate"
                }
                distance < AppConfig.DETECT_BEACON_DISTANCE_NEAR -> {
                    "Near"
                }
                else -> {
                    "Far"
                }
            }
        }

        /**
         * DETECT_BEACON_ZONE_ALL matches at once. Otherwise the requested proximity acts as an
         * outer limit: immediate accepts only the immediate zone, near accepts immediate or near,
         * and far accepts all three zones getProximityZone can return, so a far request always
         * matches. Any other proximity value returns false.
         */
        fun isProximityMatch(proximity: Int, rssi: Int, txPower: Int): Boolean {
            getProximityZone(rssi, txPower)
            if (proximity == AppConfig.DETECT_BEACON_ZONE_ALL) return true
            val zone = getProximityZone(rssi, txPower)
            when {
                proximity == AppConfig.DETECT_BEACON_ZONE_IMMEDIATE && zone == AppConfig.DETECT_BEACON_ZONE_IMMEDIATE -> return true
                proximity == AppConfig.DETECT_BEACON_ZONE_NEAR && (
                        zone == AppConfig.DETECT_BEACON_ZONE_IMMEDIATE || zone
                                == AppConfig.DETECT_BEACON_ZONE_NEAR
                        ) -> return true
                proximity == AppConfig.DETECT_BEACON_ZONE_FAR && (
                        zone == AppConfig.DETECT_BEACON_ZONE_IMMEDIATE || zone
                                == AppConfig.DETECT_BEACON_ZONE_NEAR || zone
                                == AppConfig.DETECT_BEACON_ZONE_FAR
                        ) -> return true
                else -> return false
            }
        }

        /**
         * Comma-joined ids of the beacon's groups, e.g. "3,7"; no groups gives an empty string.
         */
        fun joinBeaconIds(beacon: BeaconData): String {
            return beacon.groups.map { it.id.toString() }.joinToString(",")
        }

        /**
         * Same join for a geofence's groups.
         */
        fun joinGeofenceIds(geofence: GeofenceInfo): String {
            return geofence.groups.map { it.id.toString() }.joinToString(",")
        }

        /** GEO. **/
        fun toRadians(angle: Double): Double {
            // Degrees to radians, so 180 gives π.
            return Math.PI * angle / 180.0
        }

        /**
         * Haversine great-circle distance on a sphere of radius R. The signs of dLat and dLon do
         * not matter because their sines are squared. Example: two points one degree of latitude
         * apart on the same meridian give a = sin²(π/360), so the result is R·π/180, about
         * 111,319.
         */
        fun haversineDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val R = 6378137.0
            val dLat = toRadians(lat1) - toRadians(lat2)
            val dLon = toRadians(lon1) - toRadians(lon2)
            val lat1Rad = toRadians(lat1)
            val lat2Rad = toRadians(lat2)
            val a = sin(dLat / 2).pow(2) + cos(lat1Rad) * cos(lat2Rad) * sin(dLon / 2).pow(2)
            return 2 * R * asin(sqrt(a))
        }

        /** デバイス識別可能ID **/
        fun getAdvertisingId(context: Context): String {
            // The Play services call blocks and throws if run on the main thread; that and any
            // other exception are logged and turned into an empty string.
            return try {
                // 端末に保存されているAdvertising IDを取得
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)

                // Limited ad tracking is handled the same as a missing id: an empty string is
                // returned instead of the id.
                if (adInfo.id == null || adInfo.isLimitAdTrackingEnabled) {
                    LogUtil.logDebug(TAG, "adidは許可されていないため取得できません")
                    ""
                } else {
                    LogUtil.logDebug(TAG, "adid: " + adInfo.id)
                    adInfo.id!!
                }
            } catch (e: Exception) {
                LogUtil.logWarnThrowable(TAG, e)
                ""
            }
        }

        /** userAgent **/
        internal suspend fun getUserAgent(context: Context): String {
            // A WebView must be created on the main thread, so callers already there build one
            // directly, and others hop to Dispatchers.Main and await the result. Each call
            // constructs a new WebView only to read its default user agent.
            return if (Thread.currentThread() == Looper.getMainLooper().thread) {
                // メインスレッドで実行する場合はそのまま行う
                WebView(context).settings.userAgentString
            } else {
                // メインスレッド以外で実行する場合はUIスレッドで行う
                val userAgent = CoroutineScope(Dispatchers.Main).async {
                    // The scope is created ad hoc and tied to no lifecycle; await suspends the
                    // caller until the main thread has run the block.
                    WebView(context).settings.userAgentString
                }.await()
                userAgent!!
            }
        }

        /**
         * First entry of the configuration's locale list, the user's top preference;
         * LocaleList.get needs API 24.
         */
        fun getLocale(context: Context): Locale {
            return context.resources.configuration.locales.get(0)
        }

        /**
         * Language code of that locale, which can be empty.
         */
        fun getLanguage2(context: Context): String {
            return getLocale(context).language
        }

        /**
         * Country code of that locale, which is empty when the locale has no region.
         */
        fun getCountry2(context: Context): String {
            return getLocale(context).country
        }

        /**
         * Manufacturer and model joined by one space.
         */
        fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            return "$manufacturer $model"
        }

        /**
         * Today's date in the Asia/Tokyo zone as eight digits, year then month then day, whatever
         * the device's zone; Calendar.MONTH is zero-based, hence the +1.
         */
        fun getTokyoDate(): String {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"))
            return String.format("%04d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        }

        fun isBluetoothEnabled(): Boolean {
            // getDefaultAdapter returns null on devices without Bluetooth, which counts as
            // disabled.
            val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
            return adapter.isEnabled
        }

        /** ネットワーク接続チェック **/
        //ネットワーク接続状況をチェック
        fun isNetworkAvailable(context: Context): Boolean {
            // Counts the network as usable only if it offers internet and the system has validated
            // it, so an unvalidated connection reports false. With no active network,
            // getNetworkCapabilities returns null and the result is false.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            val result = (networkCapabilities != null && (
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    ))
            return result
        }

        /** 端末充電状態取得 **/
        fun getBatteryLevel(context: Context): Float {
            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast just
            // returns its last intent without keeping a registration.
            val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            val batteryStatus = context.registerReceiver(null, ifilter)
            val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            // Level is divided by scale to give a fraction, e.g. 45 of 100 gives 0.45; if no
            // intent comes back, the result is -1f.
            val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Error to fetch batteryLevel
            return level?.toFloat()?.div(scale ?: 1) ?: -1f
        }

        /** 通知 **/
        fun isNotificationChannelEnabled(context: Context, channelId: String): Boolean {
            // True when the status from getNotificationChannelStatus is 1 or 9.
            val status = getNotificationChannelStatus(context, channelId)
            return status == 1 || status == 9
        }

        // 0: 無効、 1: 有効
        fun getNotificationChannelStatus(context: Context, channelId: String): Int {
            // Status is 1 only if notifications are enabled for the whole app, the channel exists
            // and its importance is not IMPORTANCE_NONE; otherwise it is 0. getNotificationChannel
            // needs API 26.
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = notificationManager.getNotificationChannel(channelId)
            return if (NotificationManagerCompat.from(context).areNotificationsEnabled() && channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE) {
                1
            } else 0
        }
    }
}
