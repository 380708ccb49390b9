/*
 * Turns one JSON object into an immutable ContentSetting value that holds popup display settings,
 * keeping day, time and suppression-date values as raw strings rather than parsing them. Callers
 * go through fromJson, which yields null instead of throwing, so each caller must handle a null
 * result.
 */
package jp.valnerio.worker.api

import app.util2.LibraryUtil
import app.util2.LogUtil
import org.json.JSONObject

data class ContentSetting (val contentSendSettingId: Long,  // コンテンツ配信設定ID
                           val popupDay: String,  // ポップアップ表示曜日
                           val popupStartTime: String,  // ポップアップ表示開始時刻
                           val popupEndTime: String,  // ポップアップ表示終了時刻
                           val isNopopNatlholiday: Int,   // 祝日ポップアップ抑止
                           val nopopDate: String) {   // 抑止日付リスト

    companion object {

        /**
         * JSONObjectからContentSettingを生成
         */
        fun fromJson(jsonObject: JSONObject?): ContentSetting?{
            // A null input returns null without logging, so from the result alone it cannot be
            // told apart from a failed parse.
            if (jsonObject == null) {
                return null
            }
            try {
                return ContentSetting(
                        contentSendSettingId = LibraryUtil.optLong(jsonObject,"contentsendsetting_id"), // コンテンツ配信設定ID
                        popupDay = LibraryUtil.optString(jsonObject,"popup_day"),  // ポップアップ表示曜日
                        popupStartTime = LibraryUtil.optString(jsonObject,"popup_start_time"),  // ポップアップ表示開始時刻
                        popupEndTime = LibraryUtil.optString(jsonObject,"popup_end_time"),  // ポップアップ表示終了時刻
                        isNopopNatlholiday = LibraryUtil.optInt(jsonObject,"is_nopop_natlholiday"),   // 祝日ポップアップ抑止
                        nopopDate = LibraryUtil.optString(jsonObject,"nopop_date")  // 抑止日付リスト
                )
            } catch (e: Exception) {
                // Any exception from the field reads is logged and swallowed, and no partially
                // built object is ever returned.
                LogUtil.logThrowable(e)
                return null
            }
        }
    }
}
