/*
 * Keeps a local SQLite copy of beacons, geofences, beacon groups, user groups and contents, and
 * rebuilds linked in-memory objects from it. Public methods take the shared SQLiteManager lock,
 * open a connection, work in one transaction for writes, log and swallow any exception, and close
 * the connection afterwards. Methods that take a SQLiteDatabase argument run inside a caller's
 * lock and transaction and never close it. Reads cascade: a beacon or geofence row resolves its
 * comma-separated group ids into groups, each group resolves its content and user group ids, and
 * each content loads its send settings. The delete methods clear ownership flags first, remove
 * rows left with no flag, then prune groups, user groups and contents that nothing references any
 * more.
 */
package dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import app.local.BeaconData
import app.local.ExceededLimitContent
import app.local.GeofenceInfo
import app.local.LocalBeaconGroup
import app.local.LocalContentSendSetting
import app.local.LocalContents
import app.local.UserGroup
import app.location.store.BeaconGroupValues
import app.location.store.ContentSendSettingValues
import app.location.store.ContentValuesMapper
import app.location.store.ExceededLimitValues
import app.location.store.GeofenceValues
import app.location.store.TargetBeaconValues
import app.location.store.UserGroupValues
import app.res.ids.AppConfig
import app.util2.LibraryUtil
import app.util2.LogUtil
import event.BeaconEvent
import jp.valnerio.manager.database.SQLiteManager
import jp.valnerio.manager.image.BbImageManager
import jp.valnerio.worker.api.Content
import jp.valnerio.worker.api.ContentSetting
import jp.valnerio.worker.api.Group
import jp.valnerio.worker.api.Usergroup
import jp.valnerio.worker.api.beacon.Beacon
import jp.valnerio.worker.api.beacon.Geofence
import jp.valnerio.worker.api.downloadgroups.DownloadGroup
import jp.valnerio.worker.api.wildcardbeacon.ResponseData
import java.util.Calendar
import java.util.Date

/**
 * ビーコンとジオフェンスについてのデータマネージャ
 */
class GeoDao private constructor() {
    /**
     * Shared manager whose lock guards every method here that opens a connection. Helpers that
     * take a db argument assume the caller already holds this lock.
     */
    private val sqliteManager = SQLiteManager.getInstance()

    /**
     * ターゲットビーコン1件取得
     */
    fun findTargetBeacon(id: Long): BeaconData? {
        // Returns the TargetBeaconInfo row with this id, with its groups, contents and user groups
        // resolved through readTargetBeacon. Returns null when no row matches or when any step
        // throws, because the exception is only logged.
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            var result: BeaconData? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.readableDatabase
                val sql = "SELECT * from TargetBeaconInfo WHERE _id = ?"
                val cursor = db.rawQuery(sql, arrayOf(id.toString()))
                // Only the first matching row is read; moveToFirst is needed because a fresh
                // cursor sits before the first row.
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    result = readTargetBeacon(db, cursor)
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            // The close sits outside the try, so it also runs after a failure. It stays inside the
            // synchronized block so no other thread opens the database while this one is closing
            // it.
            db?.close()
            return result
        }
    }

    /**
     * ターゲットビーコン登録数取得
     */
    fun countTargetBeacons(): Int {
        // Counts every TargetBeaconInfo row by loading all of them and reading cursor.count.
        // Returns 0 when the table is empty or the query fails.
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            var result = 0
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.readableDatabase
                val sql = "SELECT * from TargetBeaconInfo "
                val cursor = db.rawQuery(sql, arrayOf())
                result = cursor.count
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
            return result
        }
    }

    /**
     * Looks up one BeaconGroup on the caller's connection without locking or closing it. An empty
     * id returns null without a query. This absorbs the single empty element that splitting an
     * empty id list gives, since "".split(",") yields [""].
     */
    fun findBeaconGroup(db: SQLiteDatabase, groupId: String): LocalBeaconGroup? {
        var group: LocalBeaconGroup? = null
        if (groupId.isNotEmpty()) {
            val sql = "SELECT * from BeaconGroup WHERE _id = ?"
            val cursor = db.rawQuery(sql, arrayOf(groupId))
            if (cursor.count > 0) {
                cursor.moveToFirst()
                // The id is parsed with toLong only after a row matched, and it is used to scope
                // the user group lookups inside readBeaconGroup.
                group = readBeaconGroup(db, cursor, groupId.toLong())
            }
            cursor.close()
        }
        return group
    }

    /**
     * Collects every geofence flagged beaconlist_geofence = 1, each with its groups resolved. If a
     * row fails to read, the rows already added are still returned, because the exception is only
     * logged.
     */
    fun getBeaconListGeofences(): MutableList<GeofenceInfo> {
        val result: MutableList<GeofenceInfo> = ArrayList()
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.readableDatabase
                val sql = "SELECT * from GeofenceInfo WHERE beaconlist_geofence = 1"
                val cursor = db.rawQuery(sql, arrayOf())
                while (cursor.moveToNext()) {
                    result.add(readGeofence(db, cursor))
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
        }
        return result
    }

    /**
     * Finds one content on the caller's connection, together with its send settings. An empty id
     * returns null without querying, so blank entries from split id lists are skipped.
     */
    fun findContent(db: SQLiteDatabase, contentId: String): LocalContents? {
        var content: LocalContents? = null
        if (contentId.isNotEmpty()) {
            val sql = "SELECT * from Contents WHERE _id = ?"
            val cursor = db.rawQuery(sql, arrayOf(contentId))
            if (cursor.count > 0) {
                cursor.moveToFirst()
                content = readContent(db, cursor)
            }
            cursor.close()
        }
        return content
    }

    /**
     * Same lookup as findContent but opens and closes its own connection under the lock. Returns
     * null when the row is missing or the read fails.
     */
    fun findContentById(id: Long): LocalContents? {
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            var content: LocalContents? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.readableDatabase
                val sql = "SELECT * from Contents WHERE _id = ?"
                val cursor = db.rawQuery(sql, arrayOf(id.toString()))
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    content = readContent(db, cursor)
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
            return content
        }
    }

    /**
     * Loads one geofence with its groups, under the lock on its own connection. Returns null when
     * the row is missing or any exception is logged.
     */
    fun findGeofence(id: Long): GeofenceInfo? {
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            var geofence: GeofenceInfo? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.readableDatabase
                val sql = "SELECT * from GeofenceInfo WHERE _id = ?"
                val cursor = db.rawQuery(sql, arrayOf(id.toString()))
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    geofence = readGeofence(db, cursor)
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
            return geofence
        }
    }

    /**
     * Builds a group from the current cursor row. Each comma list column is kept both as raw id
     * strings and as resolved objects. Ids that resolve to nothing are left out of the object
     * lists but stay in the raw lists. For example, content_id_list "4,9" with content 9 missing
     * keeps raw ["4","9"] and resolves one object. The caller must have moved the cursor onto a
     * row.
     */
    fun readBeaconGroup(db: SQLiteDatabase, cursor: Cursor, id: Long): LocalBeaconGroup {
        val bgConditionals: MutableList<String> = ArrayList()
        val sqlConditionals = cursor.getString(cursor.getColumnIndexOrThrow("conditional_content_id_list"))
        for (conId in sqlConditionals.split(",")) {
            bgConditionals.add(conId)
        }

        val bgContents: MutableList<String> = ArrayList()
        val sqlContents = cursor.getString(cursor.getColumnIndexOrThrow("content_id_list"))
        for (conId in sqlContents.split(",")) {
            bgContents.add(conId)
        }

        val bgUserGroups: MutableList<String> = ArrayList()
        val sqlUserGroups = cursor.getString(cursor.getColumnIndexOrThrow("usergroup_id_list"))
        for (userId in sqlUserGroups.split(",")) {
            bgUserGroups.add(userId)
        }
        val conditionalContentIdList: MutableList<LocalContents> = ArrayList()
        for (id in bgContents) {
            val content = findContent(db, id)
            if (content != null) {
                conditionalContentIdList.add(content)
            }
        }
        val contentIdList: MutableList<LocalContents> = ArrayList()
        for (id in bgConditionals) {
            val content = findContent(db, id)
            if (content != null) {
                contentIdList.add(content)
            }
        }
        val userGroupIdList: MutableList<UserGroup> = ArrayList()
        for (userGroupId in bgUserGroups) {
            // User groups are matched on both their own id and this group's id, so a user group
            // row stored under another group_id is not attached here.
            val userGroup = findUserGroup(db, userGroupId, id)
            if (userGroup != null) {
                userGroupIdList.add(userGroup)
            }
        }
        // The stored _id is used for the record, while the id parameter only scopes the user group
        // queries above.
        val _id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
        val type = cursor.getString(cursor.getColumnIndexOrThrow("type"))
        val extraInfo = cursor.getString(cursor.getColumnIndexOrThrow("extra_info"))
        return LocalBeaconGroup(
            _id,
            name,
            type,
            extraInfo,
            conditionalContentIdList,
            contentIdList,
            userGroupIdList,
            bgContents,
            bgConditionals,
            bgUserGroups
        )
    }

    /**
     * Maps the row the cursor currently points at; it moves neither the cursor nor anything else.
     */
    fun readContentSendSetting(cursor: Cursor): LocalContentSendSetting {
        val _id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val contentId = cursor.getLong(cursor.getColumnIndexOrThrow("contents_id"))
        val popupDay = cursor.getString(cursor.getColumnIndexOrThrow("popup_day"))
        val popupStartTime = cursor.getString(cursor.getColumnIndexOrThrow("popup_start_time"))
        val popupEndTime = cursor.getString(cursor.getColumnIndexOrThrow("popup_end_time"))
        val isNopopNatlholiday = cursor.getInt(cursor.getColumnIndexOrThrow("is_nopop_natlholiday"))
        val nopopDate = cursor.getString(cursor.getColumnIndexOrThrow("nopop_date"))
        return LocalContentSendSetting(_id, contentId, popupDay, popupStartTime, popupEndTime, isNopopNatlholiday, nopopDate)
    }

    /**
     * Reads the content row and runs a second query on the same connection for every
     * ContentSendSetting whose contents_id equals this _id. A content with no settings gets an
     * empty list.
     */
    fun readContent(db: SQLiteDatabase, cursor: Cursor): LocalContents {
        val _id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val occurredContentSettings: MutableList<LocalContentSendSetting> = ArrayList()
        val settingCursor = db.rawQuery(
            "SELECT * from ContentSendSetting WHERE contents_id = ?",
            arrayOf(_id.toString())
        )
        while (settingCursor.moveToNext()) {
            occurredContentSettings.add(readContentSendSetting(settingCursor))
        }
        settingCursor.close()
        val contentUrl = cursor.getString(cursor.getColumnIndexOrThrow("content_url"))
        val contentRichUrl = cursor.getString(cursor.getColumnIndexOrThrow("content_rich_url"))
        val contentImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("content_image_url"))
        val contentTitle = cursor.getString(cursor.getColumnIndexOrThrow("content_title"))
        val contentMessage = cursor.getString(cursor.getColumnIndexOrThrow("content_message"))
        val contentThumbnailRect = cursor.getString(cursor.getColumnIndexOrThrow("content_thumbnail_rect"))
        val contentPopupInterval = cursor.getInt(cursor.getColumnIndexOrThrow("content_popup_interval"))
        val contentPopupEvent = cursor.getInt(cursor.getColumnIndexOrThrow("content_popup_event"))
        val contentBatteryThreshold = cursor.getFloat(cursor.getColumnIndexOrThrow("battery_threshold"))
        val contentPubFrom = cursor.getString(cursor.getColumnIndexOrThrow("content_pub_from"))
        val contentPubTo = cursor.getString(cursor.getColumnIndexOrThrow("content_pub_to"))
        val conditionalContentExpires = cursor.getLong(cursor.getColumnIndexOrThrow("conditional_content_expires"))
        val disabled = cursor.getInt(cursor.getColumnIndexOrThrow("disabled"))

        return LocalContents(
            _id,
            contentUrl,
            contentRichUrl,
            contentImageUrl,
            contentTitle,
            contentMessage,
            contentThumbnailRect,
            contentPopupInterval,
            contentPopupEvent,
            contentBatteryThreshold,
            contentPubFrom,
            contentPubTo,
            conditionalContentExpires,
            disabled,
            occurredContentSettings
        )
    }

    /**
     * Geofence rows reuse column names from the beacon table, and this reader maps them as
     * follows. address holds the radius, proximity the entered flag, last_detected the exited
     * flag, priority the first enter time and target_beacon the first exit time. Any flag value
     * other than 1 reads as false.
     */
    fun readGeofence(db: SQLiteDatabase, cursor: Cursor): GeofenceInfo {
        val groupIds = cursor.getString(cursor.getColumnIndexOrThrow("group_ids"))
        val groups: MutableList<LocalBeaconGroup> = ArrayList()
        // Group ids are split and resolved one by one; blank or unknown ids are dropped, so a
        // geofence whose group_ids is empty ends up with no groups.
        for (groupId in groupIds.split(",")) {
            val group = findBeaconGroup(db, groupId)
            if (group != null) {
                groups.add(group)
            }
        }
        val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
        val latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
        val longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
        val altitude = cursor.getDouble(cursor.getColumnIndexOrThrow("altitude"))
        val radius = cursor.getDouble(cursor.getColumnIndexOrThrow("address"))
        val isNotifiedEnter = cursor.getInt(cursor.getColumnIndexOrThrow("proximity")) == 1
        val isNotifiedExit = cursor.getInt(cursor.getColumnIndexOrThrow("last_detected")) == 1
        val firstEnterTime = cursor.getLong(cursor.getColumnIndexOrThrow("priority"))
        val firstExitTime = cursor.getLong(cursor.getColumnIndexOrThrow("target_beacon"))
        val isBeaconlistGeofence = cursor.getInt(cursor.getColumnIndexOrThrow("beaconlist_geofence")) == 1
        val isDownloadGroupGeofence = cursor.getInt(cursor.getColumnIndexOrThrow("downloadgroup_geofence")) == 1

        // lastExitTime は保存値を読まず既定値のまま
        return GeofenceInfo(
            id, name, longitude, latitude, altitude, radius, isNotifiedEnter, isNotifiedExit,
            firstEnterTime, firstExitTime, groupIds = groupIds, groups = groups,
            isDownloadGroupGeofence = isDownloadGroupGeofence, isBeaconlistGeofence = isBeaconlistGeofence
        )
    }

    /**
     * Rebuilds a beacon from the current row and resolves its groups. last_detected is held as
     * seconds. A stored value of 1,500 becomes Date(1,500,000 ms), and 0 or a negative value
     * becomes null.
     */
    fun readTargetBeacon(db: SQLiteDatabase, cursor: Cursor): BeaconData {
        val groupIds = cursor.getString(cursor.getColumnIndexOrThrow("group_ids"))
        val groups: MutableList<LocalBeaconGroup> = ArrayList()
        for (groupId in groupIds.split(",")) {
            val group = findBeaconGroup(db, groupId)
            if (group != null) {
                groups.add(group)
            }
        }
        val lastDetectedValue = cursor.getLong(cursor.getColumnIndexOrThrow("last_detected"))
        val lastDetected: Date?
        lastDetected = if (lastDetectedValue > 0) Date(lastDetectedValue * 1000) else null
        val _id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val wildcardId = cursor.getLong(cursor.getColumnIndexOrThrow("wildcard_id"))
        val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
        val uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
        val major = cursor.getInt(cursor.getColumnIndexOrThrow("major"))
        val minor = cursor.getInt(cursor.getColumnIndexOrThrow("minor"))
        val longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
        val latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
        val altitude = cursor.getDouble(cursor.getColumnIndexOrThrow("altitude"))
        val address = cursor.getString(cursor.getColumnIndexOrThrow("address"))
        val proximity = cursor.getInt(cursor.getColumnIndexOrThrow("proximity"))
        val priority = cursor.getInt(cursor.getColumnIndexOrThrow("priority"))
        val targetBeacon = cursor.getInt(cursor.getColumnIndexOrThrow("target_beacon"))
        val contentPopupNg = cursor.getInt(cursor.getColumnIndexOrThrow("content_popup_ng"))
        // group_ids is read a second time to keep the raw comma string on the record;
        // appendGroupId later extends this string.
        val sqlGroupIds = cursor.getString(cursor.getColumnIndexOrThrow("group_ids"))
        val attributesJson = cursor.getString(cursor.getColumnIndexOrThrow("attributes_json"))
        val isWildcardDetected = cursor.getInt(cursor.getColumnIndexOrThrow("wildcard_detected")) == 1
        val isDownloadGroupBeacon = cursor.getInt(cursor.getColumnIndexOrThrow("downloadgroup_beacon")) == 1
        val isBeaconlistBeacon = cursor.getInt(cursor.getColumnIndexOrThrow("beaconlist_beacon")) == 1
        return BeaconData(
            _id, wildcardId, name, uuid, major, minor, longitude, latitude, altitude, address,
            proximity, lastDetected, priority, targetBeacon, contentPopupNg, sqlGroupIds, groups, attributesJson,
            isWildcardDetected, isDownloadGroupBeacon, isBeaconlistBeacon
        )
    }

    /**
     * Maps a user group row, keeping both the raw content id strings and the resolved contents.
     * Ids with no matching Contents row drop out of the object lists only. Blank entries from
     * empty columns resolve to nothing through findContent.
     */
    fun readUserGroup(db: SQLiteDatabase, cursor: Cursor): UserGroup {
        val strContentIds: MutableList<String> = ArrayList()
        val strContentIdList = cursor.getString(cursor.getColumnIndexOrThrow("content_id_list"))
        for (contentId in strContentIdList.split(",")) {
            strContentIds.add(contentId)
        }
        val strConditionalIds: MutableList<String> = ArrayList()
        val strConditionalIdList = cursor.getString(cursor.getColumnIndexOrThrow("conditional_content_id_list"))
        for (conditionalId in strConditionalIdList.split(",")) {
            strConditionalIds.add(conditionalId)
        }
        val contentIdList: MutableList<LocalContents> = ArrayList()
        for (id in strContentIds) {
            val content = findContent(db, id)
            if (content != null) {
                contentIdList.add(content)
            }
        }
        val conditionalContentIdList: MutableList<LocalContents> = ArrayList()
        for (id in strConditionalIds) {
            val content = findContent(db, id)
            if (content != null) {
                conditionalContentIdList.add(content)
            }
        }
        val rowId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
        val extraInfo = cursor.getString(cursor.getColumnIndexOrThrow("extra_info"))
        val groupId = cursor.getLong(cursor.getColumnIndexOrThrow("group_id"))
        return UserGroup(rowId, name, extraInfo, groupId, contentIdList, conditionalContentIdList, strContentIds, strConditionalIds)
    }

    /**
     * Merges the groups of several beacons and keeps the first group seen for each groupId, in
     * encounter order. For example, beacons with groups [1,2] and [2,3] give [1,2,3], and group 2
     * comes from the first beacon.
     */
    fun collectUniqueGroups(beacons: List<BeaconData>): List<LocalBeaconGroup> {
        val result: MutableList<LocalBeaconGroup> = ArrayList()
        for (beacon in beacons) {
            for (group in beacon!!.groups) {
                var exist = false
                for (localGroup in result) {
                    if (group.groupId == localGroup.groupId) {
                        exist = true
                    }
                }
                if (!exist) {
                    result.add(group)
                }
            }
        }
        return result
    }

    /**
     * Adds groupId to a comma list unless it is already an exact token. "3,5" with 7 gives
     * "3,5,7", "" with 7 gives "7", and "3,7" with 7 is unchanged. Because tokens are compared
     * whole, "15" does not count as 5.
     */
    fun appendGroupId(sqlGroupIds: String, groupId: Long): String {
        var sqlGroupIds = sqlGroupIds
        val groupIds = sqlGroupIds.split(",")
        if (!groupIds.contains(groupId.toString())) {
            // The comma is added only when the list has content, so an empty list does not start
            // with a separator.
            if (sqlGroupIds.isNotEmpty()) {
                sqlGroupIds += ","
            }
            sqlGroupIds += groupId
        }
        return sqlGroupIds
    }

    /**
     * Finds a user group by its id and owning group id on the caller's connection. An empty id
     * returns null without a query.
     */
    fun findUserGroup(db: SQLiteDatabase, userGroupId: String, groupId: Long): UserGroup? {
        var usergroup: UserGroup? = null
        if (userGroupId.isNotEmpty()) {
            val sql = "SELECT * from UserGroup WHERE _id = ? AND group_id = ?"
            val cursor = db.rawQuery(sql, arrayOf(userGroupId, groupId.toString()))
            if (cursor.count > 0) {
                cursor.moveToFirst()
                usergroup = readUserGroup(db, cursor)
            }
            cursor.close()
        }
        return usergroup
    }

    /**
     * 非ビーコングループ取得
     */
    fun findDefaultBeaconGroup(): LocalBeaconGroup? {
        // Reads the BeaconGroup row whose _id is 0, which this class also deletes separately in
        // deleteDefaultBeaconGroup. Passing 0 as the id means only user groups stored with
        // group_id 0 get attached.
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            var group: LocalBeaconGroup? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.readableDatabase
                val sql = "SELECT * from BeaconGroup WHERE _id = ?"
                val cursor = db.rawQuery(sql, arrayOf("0"))
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    group = readBeaconGroup(db, cursor, 0)
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
            return group
        }
    }

    /**
     * Reports whether the id appears in ExceededLimitContent, whose whole contents
     * replaceExceededLimitContents rewrites. Returns false when no row matches or the query fails.
     */
    fun isExceededLimit(exceededLimitContentId: Long): Boolean {
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            var result = false
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.readableDatabase
                // 表示上限を超えたコンテンツかを検証
                val sql = "SELECT * from ExceededLimitContent WHERE exceededLimitContentId = ?"
                val cursor = db.rawQuery(sql, arrayOf(exceededLimitContentId.toString()))
                if (cursor.count > 0) {
                    result = true
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
            return result
        }
    }

    /**
     * Fetches the geofence through findGeofence, which holds the lock itself. It then answers with
     * the flag matching the event. A missing geofence gives false, and so does any event other
     * than ENTER or EXIT.
     */
    fun checkGeofenceEvent(id: Long, event: BeaconEvent): Boolean {
        val geofence = findGeofence(id)
        when (event) {
            BeaconEvent.ENTER -> return geofence?.isNotifiedEnter ?: false
            BeaconEvent.EXIT -> return geofence?.isNotifiedExit ?: false
            else -> {}
        }
        return false
    }

    /**
     * Returns true only when the id appears in neither BeaconGroup.content_id_list nor
     * UserGroup.content_id_list. deleteOrphanContents deletes a content exactly when this returns
     * true. The four LIKE patterns match the id as a middle, first, last or only token. For id 7,
     * "3,7,9", "7,9", "3,7" and "7" match, while "17" and "3,70" do not.
     */
    fun isContentInUse(db: SQLiteDatabase, contentId: Long): Boolean {
        // BeaconGroupテーブルでの存在チェック
        val sql = """
        SELECT EXISTS (
            SELECT 1 
            FROM BeaconGroup 
            WHERE content_id_list LIKE '%,$contentId,%' 
            OR content_id_list LIKE '$contentId,%' 
            OR content_id_list LIKE '%,$contentId' 
            OR content_id_list = '$contentId'
        )
    """
        // SELECT EXISTS always yields exactly one row, so moveToFirst cannot find an empty cursor.
        // getInt(0) is 1 when some row matched and 0 otherwise.
        var cursor: Cursor = db.rawQuery(sql, null)
        cursor.moveToFirst()
        // True here means BeaconGroup holds no reference to the id.
        val isUsedInBeaconGroup = (cursor.getInt(0) == 0)
        cursor.close()

        // UserGroup is queried only when BeaconGroup holds no reference; any reference in
        // BeaconGroup already decides false.
        if (isUsedInBeaconGroup) {
            // UserGroupテーブルでの存在チェック
            val userGroupSql = """
        SELECT EXISTS (
            SELECT 1 
            FROM UserGroup 
            WHERE content_id_list LIKE '%,$contentId,%' 
            OR content_id_list LIKE '$contentId,%' 
            OR content_id_list LIKE '%,$contentId' 
            OR content_id_list = '$contentId'
        )
    """

            cursor = db.rawQuery(userGroupSql, null)
            cursor.moveToFirst()
            val isUsedInUserGroup = (cursor.getInt(0) == 0)
            cursor.close()

            // どちらのテーブルでも使用されていなければtrueを返す
            return isUsedInUserGroup
        }

        return false // どちらかのテーブルで使用されていればfalseを返す

    }

    /**
     * Returns true when no TargetBeaconInfo row and no GeofenceInfo row lists the group id in
     * group_ids, using the same four-pattern token match as isContentInUse. The id is a Long, so
     * only digits and a minus sign are interpolated into the SQL.
     */
    fun isOrphanGroup(db: SQLiteDatabase, groupId: Long): Boolean {
        LogUtil.logDebug("GeoDao", "isOrphanGroup - Checking for groupId: $groupId")

        // TargetBeaconInfoテーブルでの存在チェック
        val sql = """
        SELECT EXISTS (
            SELECT 1 
            FROM TargetBeaconInfo 
            WHERE group_ids LIKE '%,$groupId,%' 
            OR group_ids LIKE '$groupId,%' 
            OR group_ids LIKE '%,$groupId' 
            OR group_ids = '$groupId'
        )
    """
        val cursor = db.rawQuery(sql, null)
        // use closes the cursor even if reading the column throws.
        val notInTargetBeacon = cursor.use {
            it.moveToFirst()
            (it.getInt(0) == 0)
        }

        // A reference from any beacon settles the answer, so the geofence query is skipped.
        if (!notInTargetBeacon) {
            LogUtil.logDebug("GeoDao", "isOrphanGroup - groupId $groupId found in TargetBeaconInfoTable")
            return false
        }
        // GeofenceInfoテーブルでの存在チェック
        val geofenceSql = """
        SELECT EXISTS (
            SELECT 1 
            FROM GeofenceInfo 
            WHERE group_ids LIKE '%,$groupId,%' 
            OR group_ids LIKE '$groupId,%' 
            OR group_ids LIKE '%,$groupId' 
            OR group_ids = '$groupId'
        )
    """
        val geofenceCursor = db.rawQuery(geofenceSql, null)
        // A group is an orphan only if the geofence table holds no reference either.
        val isOrphanGroup = geofenceCursor.use {
            it.moveToFirst()
            (it.getInt(0) == 0)
        }
        LogUtil.logDebug("GeoDao", "isOrphanGroup - groupId $groupId is orphan: $isOrphanGroup")
        return isOrphanGroup

    }

    /**
     * Returns true when no BeaconGroup.usergroup_id_list contains the id as a whole token. The
     * user group's own group_id column plays no part in this check.
     */
    fun isOrphanUserGroup(db: SQLiteDatabase, userGroupId: Long): Boolean {
        // BeaconGroupテーブルでの存在チェック
        val sql = """
        SELECT EXISTS (
            SELECT 1 
            FROM BeaconGroup 
            WHERE usergroup_id_list LIKE '%,$userGroupId,%' 
            OR usergroup_id_list LIKE '$userGroupId,%' 
            OR usergroup_id_list LIKE '%,$userGroupId' 
            OR usergroup_id_list = '$userGroupId'
        )
    """

        val cursor = db.rawQuery(sql, null)
        val isOrphanUserGroup = cursor.use {
            it.moveToFirst()
            (it.getInt(0) == 0)
        }
        return isOrphanUserGroup
    }

    /**
     * 発見日時更新
     */
    fun updateLastDetected(beaconId: Long) {
        // Sets the beacon's last detected time to now and writes the whole row back. The beacon is
        // read by findTargetBeacon under its own lock hold and connection, and the lock is taken
        // again for the write. An unknown id writes nothing.
        val beacon = findTargetBeacon(beaconId)
        if (beacon != null) {
            synchronized(sqliteManager.lock) {
                var db: SQLiteDatabase? = null
                try {
                    val dbHelper = sqliteManager.open()
                    db = dbHelper.writableDatabase
                    db.beginTransaction()
                    beacon.lastDetected = Date()
                    // REPLACE keyed on the beacon's _id rewrites every column from the object, so
                    // all other fields keep the values just read.
                    db.replaceOrThrow(
                        "TargetBeaconInfo", null,
                        TargetBeaconValues.toContentValues(beacon)
                    )
                    // The transaction is marked successful only after the write succeeded; if
                    // replaceOrThrow throws, endTransaction below rolls it back.
                    db.setTransactionSuccessful()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
                } finally {
                    // An exception from endTransaction is only logged, so the caller never sees a
                    // commit or rollback failure.
                    var e: Exception?
                    try {
                        if (db != null) {
                            db.endTransaction()
                        }
                    } catch (err: Exception) {
                        e = err
                        LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                    }
                }
                // The close comes after the transaction has ended and still inside the lock.
                db?.close()
            }
        }
    }

    /**
     * Sets a content's conditionalContentExpires and writes the content row back whole. A missing
     * content writes nothing. The read and the write run under two separate lock holds.
     */
    fun updateContent(id: Long, validPeriod: Long) {
        val content = findContentById(id)
        if (content != null) {
            synchronized(sqliteManager.lock) {
                var db: SQLiteDatabase? = null
                try {
                    val dbHelper = sqliteManager.open()
                    db = dbHelper.writableDatabase
                    db.beginTransaction()
                    content.conditionalContentExpires = validPeriod
                    db.replaceOrThrow(
                        "Contents", null,
                        ContentValuesMapper.toContentValues(content)
                    )
                    db.setTransactionSuccessful()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
                } finally {
                    var e: Exception?
                    try {
                        if (db != null) {
                            db.endTransaction()
                        }
                    } catch (e0: Exception) {
                        e = e0
                        LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                    }
                }
                db?.close()
            }
        }
    }

    /**
     * Replaces the whole set of over-limit content ids in one transaction. The empty where clause
     * deletes every row first, so an empty list leaves the table empty. If an insert fails, the
     * rollback restores the previous set.
     */
    fun replaceExceededLimitContents(exceededLimitContentIds: List<Long>) {
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.writableDatabase
                db.beginTransaction()
                db.delete("ExceededLimitContent", "", arrayOf())
                for (id in exceededLimitContentIds) {
                    val data = ExceededLimitContent()
                    data.exceededLimitContentId = id
                    db.insertOrThrow("ExceededLimitContent", null, ExceededLimitValues.toContentValues(data))
                }
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                var e: Exception?
                try {
                    if (db != null) {
                        db.endTransaction()
                    }
                } catch (e0: Exception) {
                    e = e0
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }

    /**
     * Applies only the arguments that are non-null and writes the full geofence row back. For
     * example, updateGeofence(5, notifiedEnter = true) changes only the entered flag of geofence
     * 5, and every other field keeps the value readGeofence returned.
     */
    fun updateGeofence(
        id: Long,
        notifiedEnter: Boolean? = null,
        notifiedExit: Boolean? = null,
        firstEnterTime: Long? = null,
        firstExitTime: Long? = null,
        lastExitTime: Long? = null
    ) {
        val geofence = findGeofence(id)
        if (geofence != null) {
            synchronized(sqliteManager.lock) {
                var db: SQLiteDatabase? = null
                try {
                    val dbHelper = sqliteManager.open()
                    db = dbHelper.writableDatabase
                    db.beginTransaction()
                    if (notifiedEnter != null) {
                        geofence.isNotifiedEnter = notifiedEnter
                    }
                    if (notifiedExit != null) {
                        geofence.isNotifiedExit = notifiedExit
                    }
                    if (firstEnterTime != null) {
                        geofence.firstEnterTime = firstEnterTime
                    }
                    if (firstExitTime != null) {
                        geofence.firstExitTime = firstExitTime
                    }
                    if (lastExitTime != null) {
                        geofence.lastExitTime = lastExitTime
                    }
                    db.replaceOrThrow(
                        "GeofenceInfo", null,
                        GeofenceValues.toContentValues(geofence)
                    )
                    db.setTransactionSuccessful()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
                } finally {
                    var e: Exception?
                    try {
                        if (db != null) {
                            db.endTransaction()
                        }
                    } catch (e0: Exception) {
                        e = e0
                        LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                    }
                }
                db?.close()
            }
        }
    }

    /**
     * Upserts groups from the API in one transaction. Ids below zero are skipped, while 0 is
     * allowed. When a row exists it is read first, so fields the API does not supply keep their
     * stored values. Name, extra info, type and the three id lists come from the API.
     */
    fun saveBeaconGroups(groupList: List<Group>) {
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.writableDatabase
                db.beginTransaction()
                for (group in groupList) {
                    if (group.groupId < 0) {
                        continue
                    }
                    var gp = LocalBeaconGroup()
                    val sqlBeaconGroup = "SELECT * from BeaconGroup WHERE _id = ?"
                    val cursorBeaconGroup = db.rawQuery(sqlBeaconGroup, arrayOf(group.groupId.toString()))
                    if (cursorBeaconGroup.count > 0) {
                        cursorBeaconGroup.moveToFirst()
                        gp = readBeaconGroup(db, cursorBeaconGroup, group.groupId)
                    }
                    cursorBeaconGroup.close()
                    gp.groupId = group.groupId
                    gp.name = group.name
                    gp.extraInfo = group.extraInfo
                    gp.type = group.groupType.toString()
                    // The lists are stored as the raw split tokens; an empty string becomes [""],
                    // which findContent and findUserGroup later treat as no entry.
                    gp.contentIdList = group.contentIds.split(",")
                    gp.conditionalContentIdList = group.conditionalContentIds.split(",")
                    gp.userGroupIdList = group.usergroupIds.split(",")
                    db.replaceOrThrow(
                        "BeaconGroup", null,
                        BeaconGroupValues.toContentValues(gp)
                    )
                }
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                var e: Exception?
                try {
                    if (db != null) {
                        db.endTransaction()
                    }
                } catch (e0: Exception) {
                    e = e0
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }

    /**
     * Upserts beacons from the beacon list in one transaction. Each one is marked
     * beaconlist_beacon and has last detected cleared. Its group_ids is replaced outright, unlike
     * saveDownloadGroups, which appends. Fields not set here, such as the download-group and
     * wildcard flags, carry over from an existing row.
     */
    fun saveBeacons(beaconList: List<Beacon>) {
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.writableDatabase
                db.beginTransaction()
                for (beacon in beaconList) {
                    val beaconId = beacon.beaconId
                    LogUtil.logDebug("GeoDao", "register beacon: $beaconId")
                    var dbBeacon = BeaconData()
                    val sqlBeacon = "SELECT * from TargetBeaconInfo WHERE _id = ?"
                    val cursorBeacon = db.rawQuery(sqlBeacon, arrayOf(beaconId.toString()))
                    if (cursorBeacon.count > 0) {
                        cursorBeacon.moveToFirst()
                        dbBeacon = readTargetBeacon(db, cursorBeacon)
                    }
                    cursorBeacon.close()
                    dbBeacon.id = beaconId
                    dbBeacon.name = beacon.name
                    dbBeacon.uuid = LibraryUtil.formatUuid(beacon.uuid)
                    dbBeacon.major = beacon.major
                    dbBeacon.minor = beacon.minor
                    dbBeacon.address = beacon.address
                    dbBeacon.wildcardId = beacon.wildcardId
                    dbBeacon.priority = beacon.priority
                    dbBeacon.targetBeacon = beacon.isTargetbeacon
                    dbBeacon.longitude = beacon.longitude
                    dbBeacon.latitude = beacon.latitude
                    dbBeacon.altitude = beacon.altitude
                    dbBeacon.proximity = beacon.proximity
                    dbBeacon.popupNg = beacon.isPopupNg
                    dbBeacon.attributesJson = beacon.attributesJson
                    // A null last detected time makes readTargetBeacon return null later, and the
                    // row falls under the one-day cutoff in deleteNonDetectedBeacons once it is no
                    // longer cached.
                    dbBeacon.lastDetected = null
                    dbBeacon.isBeaconlistBeacon = true
                    dbBeacon.groupIds = beacon.groups
                    db.replaceOrThrow(
                        "TargetBeaconInfo", null,
                        TargetBeaconValues.toContentValues(dbBeacon)
                    )
                }
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                var e: Exception?
                try {
                    if (db != null) {
                        db.endTransaction()
                    }
                } catch (e0: Exception) {
                    e = e0
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }

    /**
     * Upserts each setting on the caller's connection and forces its contents_id to contentId.
     * saveContents deletes this content's settings first, so a row found here by _id must belong
     * to another content, and the write moves it to this content.
     */
    fun saveContentSendSettings(db: SQLiteDatabase, settings: List<ContentSetting>, contentId: Long) {
        for (contentSetting in settings) {
            val cursorContentSendSetting: Cursor
            val sqlContentSendSetting = "SELECT * from ContentSendSetting WHERE _id = ?"
            cursorContentSendSetting = db.rawQuery(sqlContentSendSetting, arrayOf(contentSetting.contentSendSettingId.toString()))
            val contentSend =
                if (cursorContentSendSetting.count > 0) {
                    cursorContentSendSetting.moveToFirst()
                    readContentSendSetting(
                        cursorContentSendSetting
                    )
                } else {
                    LocalContentSendSetting()
                }
            cursorContentSendSetting.close()

            contentSend.id = contentSetting.contentSendSettingId
            contentSend.contentsId = contentId
            contentSend.isNopopNatlholiday = contentSetting.isNopopNatlholiday
            contentSend.nopopDate = contentSetting.nopopDate
            contentSend.popupDay = contentSetting.popupDay
            contentSend.popupStartTime = contentSetting.popupStartTime
            contentSend.popupEndTime = contentSetting.popupEndTime

            db.replaceOrThrow("ContentSendSetting", null,
                ContentSendSettingValues.toContentValues(contentSend))
        }
    }

    // コンテンツ情報を保持する
    fun saveContents(contentList: List<Content>) {
        // Upserts contents in one transaction. Each existing row is read first, so
        // conditionalContentExpires, which is not set from the API, keeps its stored value; new
        // contents get the default. A failure anywhere rolls back every content in the batch.
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.writableDatabase
                db.beginTransaction()
                val sqlContent = "SELECT * from Contents WHERE _id = ?"
                for (content in contentList) {
                    LogUtil.logDebug("GeoDao", "createContents contentId:" + content.contentId)
                    var con: LocalContents
                    val cursorContent = db.rawQuery(sqlContent, arrayOf(content.contentId.toString()))
                    con =
                        if (cursorContent.count > 0) {
                            cursorContent.moveToFirst()
                            readContent(db, cursorContent)
                        } else {
                            LocalContents()
                        }
                    cursorContent.close()
                    con.id = content.contentId
                    con.contentUrl = content.contentUrlAndroid
                    con.contentRichUrl = content.contentRichUrlAndroid
                    con.contentImageUrl = content.contentImgUrlAndroid
                    con.contentTitle = content.contentTitle
                    con.contentMessage = content.contentMsg
                    con.contentThumbnailRect = content.contentThumbnailRectAndroid
                    con.contentPopupInterval = content.contentPopupInterval
                    con.contentPopupEvent = content.contentPopupEvent
                    con.contentBatteryThreshold = content.contentBatteryThreshold
                    con.contentPubFrom = content.contentPubFrom
                    con.contentPubTo = content.contentPubTo
                    con.disabled = content.contentDisabled
                    db.replaceOrThrow("Contents", null, ContentValuesMapper.toContentValues(con))

                    // ContentSendSettingTable
                    val contentSettingList = content.contentSettings
                    // A null settings list leaves the stored send settings as they are. A non-null
                    // list, even an empty one, deletes them and writes the new ones. An empty list
                    // therefore clears them.
                    if (contentSettingList != null) {
                        deleteContentSendSettings(db, content.contentId)
                        saveContentSendSettings(db, contentSettingList, content.contentId)
                    }
                }
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                var e: Exception?
                try {
                    if (db != null) {
                        db.endTransaction()
                    }
                } catch (e0: Exception) {
                    e = e0
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }

    /**
     * Stores download groups with their beacons and geofences in one transaction. Each group row
     * is upserted like in saveBeaconGroups. Each beacon and geofence gets its download flag set
     * and this group's id appended to group_ids. A parse error on any entry throws into the catch
     * and rolls back the whole batch.
     */
    fun saveDownloadGroups(groupList: List<DownloadGroup>) {
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.writableDatabase
                db.beginTransaction()

                LogUtil.logDebug("GeoDao", "createDownloadGroupAndBeacons groupList: " + groupList.size)

                for (group in groupList) {
                    if (group.groupId < 0) {
                        continue
                    }

                    // ビーコングループ
                    var gp = LocalBeaconGroup()
                    val sqlBeaconGroup = "SELECT * from BeaconGroup WHERE _id = ?"
                    val cursorBeaconGroup = db.rawQuery(sqlBeaconGroup, arrayOf(group.groupId.toString()))
                    if (cursorBeaconGroup.count > 0) {
                        cursorBeaconGroup.moveToFirst()
                        gp = readBeaconGroup(db, cursorBeaconGroup, group.groupId)
                    }
                    cursorBeaconGroup.close()
                    gp.groupId = group.groupId
                    gp.name = group.name
                    gp.extraInfo = group.extraInfo
                    gp.type = group.groupType.toString()
                    gp.contentIdList = group.contentIds.split(",")
                    gp.conditionalContentIdList = group.conditionalContentIds.split(",")
                    gp.userGroupIdList = group.usergroupIds.split(",")

                    db.replaceOrThrow(
                        "BeaconGroup", null,
                        BeaconGroupValues.toContentValues(gp)
                    )

                    // ターゲットビーコン
                    LogUtil.logDebug("GeoDao", "group: " + group.groupId + " beacons: " + group.beacons.size)
                    for (beacon in group.beacons) {
                        // Beacon entries have the form id/uuid/major/minor, for example
                        // "42/U/100/7" with U the uuid. Entries without exactly four parts are
                        // skipped.
                        val chips = beacon.split("/")
                        if (chips.size != 4) {
                            continue
                        }
                        // isDigitsOnly rejects signs, spaces and letters; the uuid part is not
                        // checked.
                        if (!TextUtils.isDigitsOnly(chips[0])) {
                            continue
                        }
                        if (!TextUtils.isDigitsOnly(chips[2])) {
                            continue
                        }
                        if (!TextUtils.isDigitsOnly(chips[3])) {
                            continue
                        }
                        val beaconId = chips[0].toLong()
                        val uuid = chips[1]
                        val major = chips[2].toInt()
                        val minor = chips[3].toInt()

                        var dbBeacon = BeaconData()
                        val sqlBeacon = "SELECT * from TargetBeaconInfo WHERE _id = ?"
                        val cursorBeacon = db.rawQuery(sqlBeacon, arrayOf(beaconId.toString()))
                        // An existing beacon keeps its stored uuid, major, minor and other fields.
                        // Parsed values are used only when the row is new.
                        if (cursorBeacon.count > 0) {
                            cursorBeacon.moveToFirst()
                            dbBeacon = readTargetBeacon(db, cursorBeacon)
                        } else {
                            dbBeacon.id = beaconId
                            dbBeacon.uuid = LibraryUtil.formatUuid(uuid)
                            dbBeacon.major = major
                            dbBeacon.minor = minor
                        }
                        cursorBeacon.close()

                        // targetBeacon is forced to 1 for every beacon in a download group,
                        // whether new or existing.
                        dbBeacon.targetBeacon = 1
                        dbBeacon.isDownloadGroupBeacon = true
                        // Appending rather than replacing lets one beacon belong to several
                        // download groups; it also keeps ids from earlier saves.
                        dbBeacon.groupIds = appendGroupId(dbBeacon.groupIds, group.groupId)

                        db.replaceOrThrow(
                            "TargetBeaconInfo", null,
                            TargetBeaconValues.toContentValues(dbBeacon)
                        )
                    }

                    // ジオフェンス
                    for (fence in group.geofences) {
                        // Geofence entries must have six slash-separated parts; parts 0 to 4 are
                        // id, latitude, longitude, altitude and radius, and the sixth is not read.
                        val chips = fence.split("/")
                        if (chips.size != 6) {
                            continue
                        }
                        if (!TextUtils.isDigitsOnly(chips[0])) {
                            continue
                        }
                        val fenceId = chips[0].toLong()
                        val latitude = chips[1].toDouble()
                        val longitude = chips[2].toDouble()
                        val altitude = chips[3].toDouble()
                        val radius = chips[4].toDouble()

                        var dbFence = GeofenceInfo()
                        val sqlFence = "SELECT * from GeofenceInfo WHERE _id = ?"
                        val cursorFence = db.rawQuery(sqlFence, arrayOf(fenceId.toString()))
                        if (cursorFence.count > 0) {
                            cursorFence.moveToFirst()
                            dbFence = readGeofence(db, cursorFence)
                        }
                        cursorFence.close()

                        // Name is not set here, so an existing geofence keeps its name and a new
                        // one keeps the default.
                        dbFence.id = fenceId
                        dbFence.latitude = latitude
                        dbFence.longitude = longitude
                        dbFence.altitude = altitude
                        dbFence.radius = radius
                        dbFence.isDownloadGroupGeofence = true
                        dbFence.groupIds = appendGroupId(dbFence.groupIds, group.groupId)

                        db.replaceOrThrow(
                            "GeofenceInfo", null,
                            GeofenceValues.toContentValues(dbFence)
                        )
                    }
                }

                LogUtil.logDebug("GeoDao", "createDownloadGroupAndBeacons end")

                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                var e: Exception?
                try {
                    if (db != null) {
                        db.endTransaction()
                    }
                } catch (e0: Exception) {
                    e = e0
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }

    /**
     * Syncs the geofence list in one transaction. The beacon-list flag is cleared on every row
     * whose proximity column is 0, which readGeofence reads as not entered. Rows left with neither
     * flag are deleted. Each geofence in the list is then upserted and flagged again. Geofences
     * whose entered flag is set keep their beacon-list flag even when absent from the new list.
     */
    fun saveGeofences(geofenceList: List<Geofence>) {
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.writableDatabase
                db.beginTransaction()
                val updateAttr = ContentValues()
                updateAttr.put("beaconlist_geofence", 0)
                // The where clause is a literal string, so no arguments are passed.
                db.update("GeofenceInfo", updateAttr, "proximity = 0", null)
                // Deletion runs before the loop, so geofences in the new list are rewritten from
                // scratch only if their row was removed; otherwise their stored fields are read
                // and kept.
                deleteNonFlaggedGeofences(db)
                for (data in geofenceList) {
                    val geofenceId = data.geofenceId
                    var gf = GeofenceInfo()
                    val sqlFence = "SELECT * from GeofenceInfo WHERE _id = ?"
                    val cursorFence = db.rawQuery(sqlFence, arrayOf(geofenceId.toString()))
                    if (cursorFence.count > 0) {
                        cursorFence.moveToFirst()
                        gf =
                            readGeofence(db, cursorFence)
                    }
                    cursorFence.close()
                    gf.id = geofenceId
                    gf.name = data.name
                    gf.latitude = data.latitude
                    gf.longitude = data.longitude
                    gf.altitude = data.altitude
                    gf.radius = data.radius
                    // group_ids is replaced with the list's value, not appended.
                    gf.groupIds = data.groups
                    gf.isBeaconlistGeofence = true
                    db.replaceOrThrow(
                        "GeofenceInfo", null,
                        GeofenceValues.toContentValues(gf)
                    )
                }
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                var e: Exception?
                try {
                    if (db != null) {
                        db.endTransaction()
                    }
                } catch (e0: Exception) {
                    e = e0
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }

    /**
     * Upserts user groups keyed on both user group id and group id. Entries with a negative value
     * in either are skipped. Name, extra info, group id and both content id lists come from the
     * API, and other fields carry over from an existing row.
     */
    fun saveUserGroups(userGroupList: List<Usergroup>) {
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.writableDatabase
                db.beginTransaction()
                for (userGroup in userGroupList) {
                    if (userGroup.groupId < 0) {
                        continue
                    }
                    if (userGroup.usergroupId < 0) {
                        continue
                    }
                    var usergroup = UserGroup()
                    val sqlUserGroup = "SELECT * from UserGroup WHERE _id = ? AND group_id = ?"
                    val cursorUserGroup =
                        db.rawQuery(sqlUserGroup, arrayOf(userGroup.usergroupId.toString(), userGroup.groupId.toString()))
                    if (cursorUserGroup.count > 0) {
                        cursorUserGroup.moveToFirst()
                        usergroup = readUserGroup(db, cursorUserGroup)
                    }
                    cursorUserGroup.close()
                    usergroup.rowId = userGroup.usergroupId
                    usergroup.name = userGroup.name
                    usergroup.extraInfo = userGroup.extraInfo
                    usergroup.groupId = userGroup.groupId
                    usergroup.contentIdList = userGroup.contentIds.split(",")
                    usergroup.conditionalContentIdList =
                        userGroup.conditionalContentIds.split(",")
                    db.replaceOrThrow(
                        "UserGroup", null,
                        UserGroupValues.toContentValues(usergroup)
                    )
                }
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                var e: Exception?
                try {
                    if (db != null) {
                        db.endTransaction()
                    }
                } catch (e0: Exception) {
                    e = e0
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }

    /**
     * Stores a beacon found through the wildcard lookup, keyed on the beaconId the response
     * returned. The uuid, major, minor and address are the ones seen on the scan. The beacon is
     * marked wildcard-detected and beacon-list, and its download flag is cleared. Last detected is
     * set to now.
     */
    fun saveFoundBeacon(uuid: String, major: Int, minor: Int, address: String, response: ResponseData) {
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.writableDatabase
                db.beginTransaction()
                val beaconId = response.beaconId
                var dbBeacon = BeaconData()
                val sqlBeacon = "SELECT * from TargetBeaconInfo WHERE _id = ?"
                val cursorBeacon = db.rawQuery(sqlBeacon, arrayOf(beaconId.toString()))
                if (cursorBeacon.count > 0) {
                    cursorBeacon.moveToFirst()
                    dbBeacon = readTargetBeacon(db, cursorBeacon)
                }
                cursorBeacon.close()
                dbBeacon.id = beaconId
                dbBeacon.name = response.name
                dbBeacon.uuid = LibraryUtil.formatUuid(uuid)
                dbBeacon.major = major
                dbBeacon.minor = minor
                dbBeacon.address = address
                dbBeacon.lastDetected = Date()
                // A response with an empty group list stores the beacon with targetBeacon 0, and
                // any non-empty list gives 1.
                dbBeacon.targetBeacon = if (response.groupIds.isNotEmpty()) 1 else 0
                dbBeacon.latitude = response.latitude
                dbBeacon.longitude = response.longitude
                dbBeacon.altitude = response.altitude
                dbBeacon.proximity = response.proximity
                dbBeacon.attributesJson = response.attributesJson
                dbBeacon.isWildcardDetected = true
                dbBeacon.groupIds = response.groupIds
                dbBeacon.isDownloadGroupBeacon = false
                dbBeacon.isBeaconlistBeacon = true
                db.replaceOrThrow(
                    "TargetBeaconInfo", null,
                    TargetBeaconValues.toContentValues(dbBeacon)
                )
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                var e: Exception?
                try {
                    if (db != null) {
                        db.endTransaction()
                    }
                } catch (e0: Exception) {
                    e = e0
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }

    /**
     * Deletes one beacon row only; groups and contents that become unreferenced stay until one of
     * the cleanup methods runs.
     */
    fun deleteTargetBeacon(beaconId: Long) {
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.writableDatabase
                db.beginTransaction()
                db.delete("TargetBeaconInfo", "_id = ?", arrayOf(beaconId.toString()))
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                var e: Exception?
                try {
                    if (db != null) {
                        db.endTransaction()
                    }
                } catch (e0: Exception) {
                    e = e0
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }

    /**
     * Removes every send setting of one content on the caller's connection, inside the caller's
     * transaction.
     */
    fun deleteContentSendSettings(db: SQLiteDatabase, contentId: Long) {
        val whereClause = "contents_id = ?"
        val whereArgs = arrayOf(contentId.toString())
        db.delete("ContentSendSetting", whereClause, whereArgs)
    }

    /**
     * Drops download-group ownership in one transaction. Beacons lose the download flag unless
     * CachedBeacon lists them. Geofences lose it only when their proximity column is 0, so entered
     * geofences keep it. Rows left with no flag are deleted, then orphaned groups, user groups and
     * contents in that order.
     */
    fun deleteDownloadGroupData() {
        LogUtil.logDebug("GeoDao", "deleteDLGroupData")
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.writableDatabase
                db.beginTransaction()
                // TargetBeaconInfoのdownloadgroup_beaconをfalseにする
                db.execSQL(
                    """
            UPDATE TargetBeaconInfo
            SET downloadgroup_beacon = 0
            WHERE downloadgroup_beacon = 1
            AND _id NOT IN (
                SELECT beacon_id
                FROM CachedBeacon
            )
        """
                )
                LogUtil.logDebug("GeoDao", "deleteDLGroupData Beacon finished")
                // GeofenceInfoのdownloadgroup_geofenceをfalseにする
                db.execSQL(
                    """
            UPDATE GeofenceInfo
            SET downloadgroup_geofence = 0
            WHERE downloadgroup_geofence = 1
            AND proximity = 0
        """
                )
                LogUtil.logDebug("GeoDao", "deleteDLGroupData Geofence finished")
                // beaconlist_beacon, beaconlist_geofence, downloadgroup_beacon, downloadgroup_geofence がいずれもfalseのレコードを削除
                deleteNonFlaggedBeacons(db)
                // The order matters: groups are judged orphaned against the beacon and geofence
                // rows left after these deletes, user groups against the remaining groups, and
                // contents against both.
                deleteNonFlaggedGeofences(db)
                // ビーコン、ジオフェンスの削除に伴い到達しなくなったコンテンツを削除
                deleteOrphanGroups(db)
                deleteOrphanUserGroups(db)
                deleteOrphanContents(db)
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                var e: Exception?
                try {
                    if (db != null) {
                        db.endTransaction()
                    }
                } catch (e0: Exception) {
                    e = e0
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }

    /**
     * Clears the beacon-list flag on beacons not seen for a day and not held in CachedBeacon. It
     * then deletes beacons left with no flag and prunes the groups, user groups and contents that
     * lost their last reference, all in one transaction.
     */
    fun deleteNonDetectedBeacons() {
        LogUtil.logDebug("GeoDao", "deleteNonDetectedBeacon")
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.writableDatabase
                db.beginTransaction()
                // 24時間以上経過しているビーコンはリストから除外する
                val sqlWhereArgs = arrayOf<String?>(null)
                val cal = Calendar.getInstance()
                cal.add(Calendar.DATE, -1)
                // The cutoff is in seconds, matching how readTargetBeacon reads last_detected. A
                // cutoff of 1,000,000 selects rows with last_detected up to 1,000,000, including
                // those stored as 0.
                val oneDayBeforeUnixTime = cal.time.time / 1000
                // ビーコンリストに含まれていて、キャッシュとして保持されていないビーコンは、ビーコンリストの状態を無効化
                val updateAttr = ContentValues()
                updateAttr.put("beaconlist_beacon", 0)
                sqlWhereArgs[0] = oneDayBeforeUnixTime.toString()
                // Beacons flagged only by a download group are untouched here, because only
                // beaconlist_beacon is cleared.
                db.update(
                    "TargetBeaconInfo", updateAttr,
                    "last_detected <= ? AND beaconlist_beacon = 1 AND _id NOT IN (SELECT beacon_id FROM CachedBeacon)",
                    sqlWhereArgs
                )
                // beaconlist_beacon, downloadgroup_beacon がいずれもfalseのレコードを削除
                deleteNonFlaggedBeacons(db)
                // ビーコンの削除に伴い到達しなくなったコンテンツを削除
                deleteOrphanGroups(db)
                deleteOrphanUserGroups(db)
                deleteOrphanContents(db)
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                var e: Exception?
                try {
                    if (db != null) {
                        db.endTransaction()
                    }
                } catch (e0: Exception) {
                    e = e0
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }

    /**
     * Deletes beacons with both ownership flags at 0; the caller's transaction makes it part of a
     * larger cleanup.
     */
    fun deleteNonFlaggedBeacons(db: SQLiteDatabase) {
        // beaconlist_beacon, downloadgroup_beacon がいずれもfalseのレコードを削除
        LogUtil.logDebug("GeoDao", "deleteNonFlaggedBeacons")
        db.delete("TargetBeaconInfo", "beaconlist_beacon = 0 and downloadgroup_beacon = 0", null)
    }

    /**
     * Deletes geofences with both ownership flags at 0, on the caller's connection.
     */
    fun deleteNonFlaggedGeofences(db: SQLiteDatabase) {
        // beaconlist_geofence, downloadgroup_geofence がいずれもfalseのレコードを削除
        LogUtil.logDebug("GeoDao", "deleteNonFlaggedGeofences")
        db.delete("GeofenceInfo", "beaconlist_geofence = 0 and downloadgroup_geofence = 0", null)
    }

    /**
     * Walks every content and deletes those that isContentInUse reports as unreferenced, together
     * with their image and send settings. It runs after the group cleanups so that contents of
     * just-deleted groups count as unreferenced.
     */
    fun deleteOrphanContents(db: SQLiteDatabase) {
        LogUtil.logDebug("GeoDao", "deleteOrphanContent")
        var cursor: Cursor
        val sql = "SELECT * from Contents"
        cursor = db.rawQuery(sql, arrayOf())
        while (cursor.moveToNext()) {
            val contentId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
            if (isContentInUse(db, contentId)) {
                BbImageManager.deleteImage(contentId)
                deleteContentSendSettings(db, contentId)
                LogUtil.logDebug("GeoDao", "deleteOrphanContent 削除 $contentId")
                db.delete("Contents", "_id = ?", arrayOf(contentId.toString()))
            }
        }
        cursor.close()
    }

    /**
     * Walks every BeaconGroup, including the row with _id 0, and deletes those that isOrphanGroup
     * finds unreferenced by any beacon or geofence.
     */
    fun deleteOrphanGroups(db: SQLiteDatabase) {
        LogUtil.logDebug("GeoDao", "deleteOrphanGroup")
        var cursor: Cursor
        val sql = "SELECT * from BeaconGroup"
        cursor = db.rawQuery(sql, arrayOf())
        while (cursor.moveToNext()) {
            LogUtil.logDebug("GeoDao", "cursor moveToNext")
            val groupId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
            if (isOrphanGroup(db, groupId)) {
                LogUtil.logDebug("GeoDao", "deleteOrphanGroup 削除 $groupId")
                db.delete("BeaconGroup", "_id = ?", arrayOf(groupId.toString()))
            }
        }
        cursor.close()
    }

    /**
     * Walks every UserGroup and deletes those no BeaconGroup lists. Running after
     * deleteOrphanGroups lets user groups of removed groups go in the same pass.
     */
    fun deleteOrphanUserGroups(db: SQLiteDatabase) {
        LogUtil.logDebug("GeoDao", "deleteOrphanUserGroup")
        var cursor: Cursor
        val sql = "SELECT * from UserGroup"
        cursor = db.rawQuery(sql, arrayOf())
        while (cursor.moveToNext()) {
            val groupId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
            if (isOrphanUserGroup(db, groupId)) {
                LogUtil.logDebug("GeoDao", "deleteOrphanUserGroup 削除 $groupId")
                db.delete("UserGroup", "_id = ?", arrayOf(groupId.toString()))
            }
        }
        cursor.close()
    }

    /**
     * Deletes the BeaconGroup row with _id 0 that findDefaultBeaconGroup reads, in its own
     * transaction.
     */
    fun deleteDefaultBeaconGroup() {
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.writableDatabase
                db.beginTransaction()
                db.delete("BeaconGroup", "_id = ?", arrayOf("0"))
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                var e: Exception?
                try {
                    if (db != null) {
                        db.endTransaction()
                    }
                } catch (e0: Exception) {
                    e = e0
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }

    /* beacon search */
    fun findBeacon(uuid: String, major: Int, minor: Int, address: String, latitude: Double, longitude: Double): BeaconData? {
        // Resolves a scanned beacon to one stored beacon, skipping rows with _id 0. With the
        // default address it matches uuid, major and minor. Otherwise it tries three steps in
        // turn, each only if the previous one found nothing. Non-download beacons are matched by
        // uuid and address. Then non-download beacons are matched by uuid, major and minor with an
        // empty stored address. Last, download beacons are merged into one.
        LogUtil.logDebug("GeoDao", "findBeacon $uuid $major $minor $address $latitude $longitude")
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            var result: BeaconData? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.readableDatabase
                val dbBeacons: MutableList<BeaconData> = ArrayList()
                // For the default address, every beacon with this uuid, major and minor is a
                // candidate, download-group beacons included.
                if (address == AppConfig.defaultAddress()) {
                    // try to find target beacon
                    val sql = "SELECT * from TargetBeaconInfo WHERE _id != 0 AND uuid = ? AND major = ? AND minor = ?"
                    val cursor = db.rawQuery(sql, arrayOf(uuid, major.toString(), minor.toString()))
                    while (cursor.moveToNext()) {
                        dbBeacons.add(readTargetBeacon(db, cursor))
                    }
                    cursor.close()
                } else {
                    // try to find non-default beacon
                    val sql = "SELECT * from TargetBeaconInfo WHERE downloadgroup_beacon = 0 AND _id != 0 AND uuid = ? AND address = ?"
                    // This first step ignores major and minor, so several beacons sharing a uuid
                    // and address can all be candidates.
                    val cursor = db.rawQuery(sql, arrayOf(uuid, address))
                    while (cursor.moveToNext()) {
                        dbBeacons.add(readTargetBeacon(db, cursor))
                    }
                    cursor.close()

                    // アドレス未登録のビーコンを検索
                    if (dbBeacons.size == 0) {
                        // The empty-string argument selects beacons stored without an address.
                        val sqlNoAddress =
                            "SELECT * from TargetBeaconInfo WHERE downloadgroup_beacon = 0 AND _id != 0 AND uuid = ? AND major = ? AND minor = ? AND address = ?"
                        val cursorNoAddress =
                            db.rawQuery(sqlNoAddress, arrayOf(uuid, major.toString(), minor.toString(), ""))
                        while (cursorNoAddress.moveToNext()) {
                            dbBeacons.add(readTargetBeacon(db, cursorNoAddress))
                        }
                        cursorNoAddress.close()
                    }

                    // ダウンロードグループのビーコンを検索し、グループをまとめた1件にする
                    if (dbBeacons.size == 0) {
                        // All download-group beacons with this identity collapse into the first
                        // one, with groups merged by collectUniqueGroups. The result is a single
                        // candidate, so the nearest-beacon choice is skipped.
                        val downloadBeacons: MutableList<BeaconData> = ArrayList()
                        val sqlDownload =
                            "SELECT * from TargetBeaconInfo WHERE downloadgroup_beacon = 1 AND _id != 0 AND uuid = ? AND major = ? AND minor = ?"
                        val cursorDownload = db.rawQuery(sqlDownload, arrayOf(uuid, major.toString(), minor.toString()))
                        while (cursorDownload.moveToNext()) {
                            downloadBeacons.add(readTargetBeacon(db, cursorDownload))
                        }
                        cursorDownload.close()
                        if (downloadBeacons.size > 0) {
                            val beacon = downloadBeacons[0]
                            beacon.groups = collectUniqueGroups(downloadBeacons)
                            dbBeacons.add(beacon)
                        }
                    }
                }

                // With two or more candidates, selectNearestBeacon chooses, and it can return
                // null. One candidate is returned as is, and none gives null.
                result = if (dbBeacons.size > 0) {
                    if (dbBeacons.size > 1) {
                        selectNearestBeacon(dbBeacons, latitude, longitude)
                    } else {
                        dbBeacons[0]
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()

            return result
        }
    }

    /**
     * Prefers candidates that have at least one group and falls back to all candidates if none do.
     * With a location, it returns the one closest by LibraryUtil.distance. The first of equally
     * close beacons wins because the comparison is strict.
     */
    fun selectNearestBeacon(
        list: List<BeaconData>,
        latitude: Double,
        longitude: Double
    ): BeaconData? {
        var fList: MutableList<BeaconData> = ArrayList()
        for (bl in list) {
            if (bl.groups.size > 0) {
                fList.add(bl)
            }
        }
        if (fList.size <= 0) {
            fList = ArrayList<BeaconData>(list)
        }
        var result: BeaconData? = null
        // Latitude and longitude both at -1.0 mean no location; either one differing triggers the
        // distance search.
        if (latitude != -1.0 || longitude != -1.0) {
            var min = Double.MAX_VALUE
            for (beacon in fList) {
                val distance =
                    LibraryUtil.distance(latitude, longitude, beacon.latitude, beacon.longitude)
                if (distance < min) {
                    min = distance
                    result = beacon
                }
            }
        } else {
            // Without a location, the last candidate whose address is empty wins. For example,
            // addresses "A", "", "" pick the third. If every address is non-empty, the result is
            // null.
            for (beacon in fList) {
                if (beacon.address.isEmpty()) {
                    result = beacon
                }
            }
        }
        return result
    }

    /* wildcard */
    fun findWildcardBeacon(uuid: String, major: Int?): BeaconData? {
        // Finds a wildcard beacon, meaning one with a non-zero wildcard_id, by uuid and major. It
        // falls back to uuid alone when major is null or nothing matched. Only the first row of
        // each query is used, and null comes back when neither query finds a row.
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            var result: BeaconData? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.readableDatabase
                var sql: String
                var cursor: Cursor
                if (major != null) {
                    sql = "SELECT * from TargetBeaconInfo WHERE wildcard_id != 0 AND uuid = ? AND major = ?"
                    cursor = db.rawQuery(sql, arrayOf(uuid, major.toString()))
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        result = readTargetBeacon(db, cursor)
                    }
                    cursor.close()
                }
                if (result == null) {
                    sql = "SELECT * from TargetBeaconInfo WHERE wildcard_id != 0 AND uuid = ?"
                    cursor = db.rawQuery(sql, arrayOf(uuid))
                    LogUtil.logDebug("GeoDao", "cursor.count: " + cursor.count)
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        result = readTargetBeacon(db, cursor)
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
            return result
        }
    }

    /**
     * Returns every beacon marked wildcard_detected, each with its groups resolved. An empty list
     * is returned when none exist or the query fails at its start.
     */
    fun getWildcardDetectedBeacons(): MutableList<BeaconData?> {
        val result: MutableList<BeaconData?> = ArrayList<BeaconData?>()
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.readableDatabase
                val sql = "SELECT * from TargetBeaconInfo WHERE wildcard_detected = ?"
                val cursor = db.rawQuery(sql, arrayOf("1"))
                while (cursor.moveToNext()) {
                    result.add(readTargetBeacon(db, cursor))
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
        }
        return result
    }

    /* contents */
    fun getAllContents(): MutableList<LocalContents?> {
        // Loads every content with its send settings. On a failure partway, the contents read so
        // far are returned.
        val result: MutableList<LocalContents?> = ArrayList<LocalContents?>()
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.readableDatabase
                val sql = "SELECT * from Contents"
                val cursor = db.rawQuery(sql, arrayOf())
                while (cursor.moveToNext()) {
                    result.add(readContent(db, cursor))
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
        }
        return result
    }

    /* geofence */
    fun getAllGeofences(): MutableList<GeofenceInfo> {
        // Loads every geofence with its groups, regardless of ownership flags.
        synchronized(sqliteManager.lock) {
            var db: SQLiteDatabase? = null
            val result: MutableList<GeofenceInfo> = ArrayList<GeofenceInfo>()
            try {
                val dbHelper = sqliteManager.open()
                db = dbHelper.readableDatabase
                val sql = "SELECT * from GeofenceInfo"
                val cursor = db.rawQuery(sql, arrayOf())
                while (cursor.moveToNext()) {
                    result.add(readGeofence(db, cursor))
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
            return result
        }
    }

    companion object {
        @Volatile
        private var instance: GeoDao? = null

        fun getInstance(): GeoDao {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = GeoDao()
                    }
                }
            }
            return instance!!
        }
    }
}
