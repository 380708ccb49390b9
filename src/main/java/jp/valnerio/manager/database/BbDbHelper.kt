/*
 * Defines the SQLite helper for the SDK's local database file "baeconbank_sdk.db" at schema
 * version 10, shared as one process-wide instance through getInstance. SQLiteOpenHelper calls
 * onCreate when the file does not exist, and that method builds every table in its version-10
 * shape. When the stored version is older, SQLiteOpenHelper calls onUpgrade, which runs each
 * runMigrationVersionN whose N is above the old version, in ascending order, so each step sees the
 * schema the earlier ones left. A column or table added to onCreate must also be added by a new
 * migration, with the version raised, or upgraded installs will lack it.
 */
package jp.valnerio.manager.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.util2.LogUtil

/**
 * 内部 SQLite 操作用のクラス.
 */
class BbDbHelper constructor(context: Context) : SQLiteOpenHelper(context, "baeconbank_sdk.db", null, 10), AutoCloseable {

    companion object {
        const val TAG = "BbDbHelper"

        /**
         * Marked volatile so that a write made inside the lock by one thread is seen by another
         * thread's unlocked first read in getInstance.
         */
        @Volatile
        private var instance: BbDbHelper? = null

        /**
         * インスタンス取得.
         *
         * @param context Context
         * @return BbDbHelper インスタンス
         */
        internal fun getInstance(context: Context): BbDbHelper {
            // Double-checked locking. The first read skips the lock once the helper exists. The
            // second check inside synchronized stops two racing threads from each building a
            // helper. Only the context passed on the first successful call is kept; later calls
            // ignore their argument.
            return instance ?: synchronized(this) {
                instance ?: BbDbHelper(context).also { instance = it }
            }
        }
    }

    /**
     * DB新規作成の場合のイベント.
     *
     * @param db SQLiteDatabase
     */
    override fun onCreate(db: SQLiteDatabase) {
        // Runs only for a brand-new database file. Afterwards the stored version is 10 and
        // onUpgrade is not called, so these statements must describe the same schema that
        // migrations 2 through 10 produce.
        LogUtil.logDebug(TAG, "onCreate")

        // DB生成.
        // 設定項目.
        db.execSQL("CREATE TABLE BbSettings (_id INTEGER PRIMARY KEY,apiKey TEXT,agreementTimeStamp INTEGER,userId INTEGER,extra1 TEXT,extra2 TEXT,realmDataMigrated INTEGER)")
        // ユーザの最新ステータス.
        db.execSQL("CREATE TABLE UserStatus (_id INTEGER PRIMARY KEY,last_lon REAL,last_lat REAL,last_alt REAL,last_accuracy REAL,location_time INTEGER,range_id INTEGER,beacon_update_lon REAL,beacon_update_lat REAL,last_location_request_time INTEGER,last_scan_start_time INTEGER,last_check_exit_time INTEGER,last_check_user_status_time INTEGER,last_beacon_list_update_time INTEGER,user_status INTEGER,apikey_authorized INTEGER,last_verticalAccuracy REAL,last_send_logs_time INTEGER,location_distance_threshold REAL,mask_beacon_id INTEGER,mask_rssi INTEGER,attribute_params TEXT,updating_beaconlist INTEGER,last_sdk_version TEXT,last_geofence_start_time INTEGER,sendlog_error_count INTEGER,appset_id TEXT,changed_extra INTEGER,downloadgroups_expires INTEGER,content_send_limit_expires INTEGER,last_check_dlgeofence_lat REAL,last_check_dlgeofence_lng REAL)")
        // SDK動作設定
        db.execSQL("CREATE TABLE SdkConfig (_id INTEGER PRIMARY KEY,is_security_mode INTEGER,is_detect_shared_beacon INTEGER,is_terms_agreed INTEGER,is_agreement_not_required INTEGER,disable_behavior_log INTEGER,scan_duration INTEGER,scan_interval INTEGER,geofence_duration INTEGER,geofence_interval INTEGER,locationlog_interval INTEGER,correct_imm REAL,correct_near REAL,scan_by_distance_interval INTEGER,get_status_interval INTEGER,disable_realtime_sendlogs INTEGER,max_number_of_logs INTEGER,disable_location_on_exitlog INTEGER,ble_scan_mode INTEGER,location_priority INTEGER,location_interval_millis INTEGER,location_fastest_interval_millis INTEGER,send_logs_interval INTEGER,update_beacons_interval INTEGER,disable_unlisted_beacon_inquiries INTEGER,conditional_content_request_interval INTEGER,conditional_content_location_valid_period INTEGER,enable_debug_mode INTEGER,beacon_list_json TEXT,location_min_update_distance_meters REAL,record_useragent_flg INTEGER,record_location_stay_log INTEGER,geofence_reenter_interval INTEGER)")

        // ビーコン関連.
        // ターゲットビーコン情報
        db.execSQL("CREATE TABLE TargetBeaconInfo (_id INTEGER PRIMARY KEY,wildcard_id INTEGER,name TEXT,uuid TEXT,major INTEGER,minor INTEGER,latitude REAL,longitude REAL,altitude REAL,address TEXT,proximity TEXT,last_detected INTEGER,priority INTEGER,target_beacon INTEGER,content_popup_ng INTEGER,group_ids TEXT,attributes_json TEXT,wildcard_detected INTEGER,downloadgroup_beacon INTEGER,beaconlist_beacon INTEGER)")
        // ジオフェンス情報
        db.execSQL("CREATE TABLE GeofenceInfo (_id INTEGER PRIMARY KEY,name TEXT,latitude REAL,longitude REAL,altitude REAL,address REAL,proximity INTEGER,last_detected INTEGER,priority INTEGER,target_beacon INTEGER,group_ids TEXT,downloadgroup_geofence INTEGER DEFAULT 0,beaconlist_geofence INTEGER DEFAULT 0,last_exit_time INTEGER)")
        // 担当ビーコングループ
        db.execSQL("CREATE TABLE BeaconGroup (_id INTEGER PRIMARY KEY,name TEXT,type TEXT,extra_info TEXT,content_id_list TEXT,usergroup_id_list TEXT,conditional_content_id_list TEXT)")
        // ユーザグループ
        db.execSQL("CREATE TABLE UserGroup (_id INTEGER,name TEXT,extra_info TEXT,group_id INTEGER,content_id_list TEXT,conditional_content_id_list TEXT,PRIMARY KEY(_id, group_id))")

        // コンテンツ関連.
        // コンテンツ情報
        db.execSQL("CREATE TABLE Contents (_id INTEGER PRIMARY KEY,content_url TEXT,content_rich_url TEXT,content_image_url TEXT,content_title TEXT,content_message TEXT,content_thumbnail_rect TEXT,content_popup_interval INTEGER,content_popup_event INTEGER,battery_threshold REAL,content_pub_from TEXT,content_pub_to TEXT,conditional_content_expires INTEGER,disabled INTEGER)")
        // コンテンツ配信設定
        db.execSQL("CREATE TABLE ContentSendSetting (_id INTEGER PRIMARY KEY,contents_id INTEGER,popup_day TEXT,popup_start_time TEXT,popup_end_time TEXT,is_nopop_natlholiday INTEGER,nopop_date TEXT)")

        // 検出したビーコンキャッシュテーブル.
        db.execSQL("CREATE TABLE CachedBeacon (_id INTEGER PRIMARY KEY,uuid TEXT,major INTEGER,minor INTEGER,address TEXT,last_detected INTEGER,rssi INTEGER,latitude REAL,longitude REAL,altitude REAL,accuracy REAL,vertical_accuracy REAL,timelag INTEGER,detected_distance REAL,beacon_id INTEGER,wildcard_beacon_id INTEGER)")

        // ログ標準.
        // 祝日情報.
        db.execSQL("CREATE TABLE Holiday (date TEXT)")
        // ビーコンログ.
        db.execSQL("CREATE TABLE BeaconLog (_id INTEGER PRIMARY KEY,log_kind INTEGER,event_kind INTEGER,date_time INTEGER,beacon_id INTEGER,noticed INTEGER,latitude REAL,longitude REAL,accuracy_horizontal REAL,accuracy_vertical REAL,timelag INTEGER,uuid TEXT,major INTEGER,minor INTEGER,address TEXT,altitude REAL,timezone TEXT,rssi INTEGER,group_ids TEXT,debug TEXT,wildcard_beacon_id INTEGER,detected_distance REAL)")
        // コンテンツ関連ログ.
        db.execSQL("CREATE TABLE ContentsLog (_id INTEGER PRIMARY KEY,log_category INTEGER,contents_id INTEGER,beacon_id INTEGER,group_id INTEGER,usergroup_id INTEGER,detected_time INTEGER,timezone TEXT,latitude REAL,longitude REAL,altitude REAL,accuracy_horizontal REAL,accuracy_vertical REAL,timelag INTEGER,battery_level REAL)")
        // 位置情報のログ.
        db.execSQL("CREATE TABLE LocationLog (_id INTEGER PRIMARY KEY,event_kind INTEGER,latitude REAL,longitude REAL,altitude REAL,acch REAL,acca REAL,location_date INTEGER,local_time INTEGER,timezone TEXT,debug TEXT)")
        // コンテンツ上限管理
        db.execSQL("CREATE TABLE ExceededLimitContent (exceededLimitContentId INTEGER)")

        // 未登録のビーコンキャッシュ.
        db.execSQL("CREATE TABLE UnqueriedBeacon (_id INTEGER PRIMARY KEY,uuid TEXT,major INTEGER,minor INTEGER,address TEXT,first_detected INTEGER,last_detected INTEGER,wildcard_beacon_id INTEGER,latitude REAL,longitude REAL,altitude REAL,accuracy_horizontal REAL,accuracy_vertical REAL,timelag INTEGER,rssi INTEGER,power INTEGER)")
    }

    /**
     * DB下位バージョンからのアップグレード.
     *
     * @param db   SQLiteDatabase
     * @param oldVersion Int
     * @param newVersion Int
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A worked case: with oldVersion 7, the checks for 2 through 7 fail, and
        // runMigrationVersion8, 9 and 10 run in that order.
        LogUtil.logDebug(TAG, "onUpgrade oldVersion:$oldVersion newVersion:$newVersion")

        // Each check is a separate if, not else-if, so a database several versions behind passes
        // through every intermediate step.
        if (oldVersion < 2) {
            runMigrationVersion2(db)
        }

        if (oldVersion < 3) {
            runMigrationVersion3(db)
        }

        if (oldVersion < 4) {
            runMigrationVersion4(db)
        }
        if (oldVersion < 5) {
            runMigrationVersion5(db)
        }
        if (oldVersion < 6) {
            runMigrationVersion6(db)
        }
        if (oldVersion < 7) {
            runMigrationVersion7(db)
        }
        if (oldVersion < 8) {
            runMigrationVersion8(db)
        }
        if (oldVersion < 9) {
            runMigrationVersion9(db)
        }
        if (oldVersion < 10) {
            runMigrationVersion10(db)
        }
    }

    /**
     * マイグレーションバージョン10
     * @param db SQLiteDatabase
     */
    fun runMigrationVersion10(db: SQLiteDatabase) {
        // Adds the geofence, beacon-list, config and location columns, the last_exit_time column
        // and the UnqueriedBeacon table. ALTER TABLE ... ADD with a DEFAULT makes existing rows
        // read that default.
        LogUtil.logDebug(TAG, "DB Migration v9 -> v10")

        // GeofenceInfo
        db.execSQL("ALTER TABLE GeofenceInfo ADD downloadgroup_geofence INTEGER DEFAULT 0")
        // Rows present before the upgrade read 0 for both new GeofenceInfo flags.
        db.execSQL("ALTER TABLE GeofenceInfo ADD beaconlist_geofence INTEGER DEFAULT 0")

        // TargetBeaconInfo
        db.execSQL("ALTER TABLE TargetBeaconInfo ADD beaconlist_beacon INTEGER DEFAULT 0")

        // SdkConfig
        db.execSQL("ALTER TABLE SdkConfig ADD record_location_stay_log INTEGER DEFAULT 1")
        // record_location_stay_log defaults to 1, not 0, so SdkConfig rows that exist before the
        // upgrade read it as 1.
        db.execSQL("ALTER TABLE SdkConfig ADD geofence_reenter_interval INTEGER DEFAULT 0")

        // UserStatus
        db.execSQL("ALTER TABLE UserStatus ADD last_check_dlgeofence_lat REAL DEFAULT 0.0")
        // Existing UserStatus rows read 0.0 for both stored coordinates until the code that uses
        // these columns writes them.
        db.execSQL("ALTER TABLE UserStatus ADD last_check_dlgeofence_lng REAL DEFAULT 0.0")

        // GeofenceInfo ADD last_exit_time
        db.execSQL("ALTER TABLE GeofenceInfo ADD last_exit_time INTEGER DEFAULT 0")

        // UnqueriedBeacon 新規テーブル
        db.execSQL("CREATE TABLE UnqueriedBeacon (_id INTEGER PRIMARY KEY,uuid TEXT,major INTEGER,minor INTEGER,address TEXT,first_detected INTEGER,last_detected INTEGER,wildcard_beacon_id INTEGER,latitude REAL,longitude REAL,altitude REAL,accuracy_horizontal REAL,accuracy_vertical REAL,timelag INTEGER,rssi INTEGER,power INTEGER)")
        // CachedBeacon に wildcard_beacon_id カラム追加
        db.execSQL("ALTER TABLE CachedBeacon ADD wildcard_beacon_id INTEGER DEFAULT 0")
    }

    /**
     * マイグレーションバージョン2
     * @param db SQLiteDatabase
     */
    fun runMigrationVersion2(db: SQLiteDatabase) {
        LogUtil.logDebug(TAG, "DB Migration v1 -> v2")

        // The '' default makes existing group rows read an empty string instead of NULL in the new
        // list column.
        db.execSQL("ALTER TABLE BeaconGroup ADD conditional_content_id_list TEXT DEFAULT ''")
        db.execSQL("ALTER TABLE UserGroup ADD conditional_content_id_list TEXT DEFAULT ''")
    }

    /**
     * Adds the conditional-content expiry to Contents and its two interval settings to SdkConfig,
     * each defaulting to 0 for existing rows.
     */
    fun runMigrationVersion3(db: SQLiteDatabase) {
        LogUtil.logDebug(TAG, "DB Migration v2 -> v3")

        // Contentsテーブルに新しいカラムを追加
        db.execSQL("ALTER TABLE Contents ADD conditional_content_expires INTEGER DEFAULT 0")

        // SdkConfigテーブルに新しいカラムを追加
        db.execSQL("ALTER TABLE SdkConfig ADD conditional_content_request_interval INTEGER DEFAULT 0")
        db.execSQL("ALTER TABLE SdkConfig ADD conditional_content_location_valid_period INTEGER DEFAULT 0")
    }

    /**
     * マイグレーションバージョン4：
     * ＵｓｅｒＧｒｏｕｐテーブル複合Primary key対応
     * @param db SQLiteDatabase
     */
    fun runMigrationVersion4(db: SQLiteDatabase) {
        // SQLite's ALTER TABLE cannot change a primary key, so UserGroup is rebuilt: rows are
        // copied to UserGroup_temp, the table is dropped, recreated with PRIMARY KEY(_id,
        // group_id), and refilled. The copy names conditional_content_id_list, which exists only
        // because runMigrationVersion2 runs before this step. If two rows share the same (_id,
        // group_id) pair, the refill fails with a constraint error. SQLiteOpenHelper runs
        // onUpgrade inside a transaction, so that failure rolls back the whole upgrade.
        LogUtil.logDebug(TAG, "DB Migration v3 -> v4")

        // This first cursor only logs the rows as they were before the rebuild; it does not change
        // the data.
        val cursor = db.rawQuery("SELECT * FROM UserGroup", emptyArray())
        LogUtil.logDebug(TAG, "元レコード数: ${cursor.count}")

        // 既存のデータをすべて出力
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, which
            // would abort the upgrade.
            val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
            val groupId = cursor.getLong(cursor.getColumnIndexOrThrow("group_id"))
            val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
            val extraInfo = cursor.getString(cursor.getColumnIndexOrThrow("extra_info"))
            val contentIdList = cursor.getString(cursor.getColumnIndexOrThrow("content_id_list"))

            LogUtil.logDebug(TAG, "$id $groupId $name $extraInfo [$contentIdList]")
        }
        // The cursor is closed before the table it reads is dropped and recreated.
        cursor.close()

        // 一時テーブルを作成
        db.execSQL("CREATE TABLE UserGroup_temp (_id INTEGER,name TEXT,extra_info TEXT,group_id INTEGER,content_id_list TEXT,conditional_content_id_list TEXT)")

        // 既存データを一時テーブルにコピー
        db.execSQL("INSERT INTO UserGroup_temp SELECT _id, name, extra_info, group_id, content_id_list, conditional_content_id_list FROM UserGroup")

        // 元テーブルを削除
        db.execSQL("DROP TABLE IF EXISTS UserGroup")

        // 新しい複合主キーを持つテーブルを作成
        db.execSQL("CREATE TABLE UserGroup (_id INTEGER,name TEXT,extra_info TEXT,group_id INTEGER,content_id_list TEXT,conditional_content_id_list TEXT,PRIMARY KEY(_id, group_id))")

        // 一時テーブルからデータを復元
        db.execSQL("INSERT INTO UserGroup SELECT _id, name, extra_info, group_id, content_id_list, conditional_content_id_list FROM UserGroup_temp")

        // 一時テーブルを削除
        db.execSQL("DROP TABLE IF EXISTS UserGroup_temp")

        // 移行後のデータをすべて出力
        val newCursor = db.rawQuery("SELECT * FROM UserGroup", emptyArray())
        // This count can be compared in the log with the original count above; the two match when
        // every row survived the rebuild.
        LogUtil.logDebug(TAG, "新レコード数: ${newCursor.count}")

        while (newCursor.moveToNext()) {
            val id = newCursor.getLong(newCursor.getColumnIndexOrThrow("_id"))
            val groupId = newCursor.getLong(newCursor.getColumnIndexOrThrow("group_id"))
            val name = newCursor.getString(newCursor.getColumnIndexOrThrow("name"))
            val extraInfo = newCursor.getString(newCursor.getColumnIndexOrThrow("extra_info"))
            val contentIdList = newCursor.getString(newCursor.getColumnIndexOrThrow("content_id_list"))

            LogUtil.logDebug(TAG, "$id $groupId $name $extraInfo [$contentIdList]")
        }
        newCursor.close()
    }

    /**
     * Adds two expiry columns to UserStatus, marks download-group beacons in TargetBeaconInfo, and
     * creates ExceededLimitContent.
     */
    fun runMigrationVersion5(db: SQLiteDatabase) {
        LogUtil.logDebug(TAG, "DB Migration v4 -> v5")

        db.execSQL("ALTER TABLE UserStatus ADD downloadgroups_expires INTEGER DEFAULT 0")
        db.execSQL("ALTER TABLE TargetBeaconInfo ADD downloadgroup_beacon INTEGER DEFAULT 0")
        db.execSQL("ALTER TABLE UserStatus ADD content_send_limit_expires INTEGER DEFAULT 0")
        // ExceededLimitContent has no primary key or uniqueness constraint, so the same content id
        // can be stored more than once.
        db.execSQL("CREATE TABLE ExceededLimitContent (exceededLimitContentId INTEGER)")

    }
    
    /**
     * Adds the debug flag, the stored beacon-list JSON, and the minimum location-update distance
     * to SdkConfig.
     */
    fun runMigrationVersion6(db: SQLiteDatabase) {
        LogUtil.logDebug(TAG, "DB Migration v5 -> v6")

        db.execSQL("ALTER TABLE SdkConfig ADD enable_debug_mode INTEGER DEFAULT 0")
        db.execSQL("ALTER TABLE SdkConfig ADD beacon_list_json TEXT DEFAULT ''")
        // Existing config rows read 0.0 for the new distance column.
        db.execSQL("ALTER TABLE SdkConfig ADD location_min_update_distance_meters REAL DEFAULT 0.0")

    }

    /**
     * Adds the battery threshold to Contents and the battery level to ContentsLog; both read 0.0
     * on existing rows.
     */
    fun runMigrationVersion7(db: SQLiteDatabase) {
        LogUtil.logDebug(TAG, "DB Migration v6 -> v7")

        db.execSQL("ALTER TABLE Contents ADD battery_threshold REAL DEFAULT 0.0")
        db.execSQL("ALTER TABLE ContentsLog ADD battery_level REAL DEFAULT 0.0")

    }

    /**
     * Adds record_useragent_flg to SdkConfig with 0 as its value for existing rows.
     */
    fun runMigrationVersion8(db: SQLiteDatabase) {
        LogUtil.logDebug(TAG, "DB Migration v7 -> v8")

        db.execSQL("ALTER TABLE SdkConfig ADD record_useragent_flg INTEGER DEFAULT 0")
    }

    /**
     * Last step before onCreate's version-10 schema. It adds the disabled flag to Contents, and
     * existing contents read 0 for it.
     */
    fun runMigrationVersion9(db: SQLiteDatabase) {
        LogUtil.logDebug(TAG, "DB Migration v8 -> v9")

        db.execSQL("ALTER TABLE Contents ADD disabled INTEGER DEFAULT 0")
    }

}
