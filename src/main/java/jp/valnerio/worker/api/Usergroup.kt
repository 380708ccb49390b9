/*
 * Builds an immutable Usergroup value from one JSON object, carrying the owning group's ID in
 * groupId alongside the user group's own content and conditional content ID strings. fromJson
 * follows the same pattern as ContentSetting and Group: a null input gives null, and any exception
 * during the reads is logged and turned into null.
 */
package jp.valnerio.worker.api

import app.util2.LibraryUtil
import app.util2.LogUtil
import org.json.JSONObject

data class Usergroup (val usergroupId: Long,  // 利用者グループID
                      val name: String,       // 利用者グループ名称
                      val extraInfo: String,  // 管理用フィールド
                      val groupId: Long,      // グループID
                      val contentIds: String, // 関連付けコンテンツIDsベタ持ち
                      val conditionalContentIds: String) {         // 関連付け条件付コンテンツIDsベタ持ち

    companion object {

        /**
         * JSONObjectからUsergroupを生成
         */
        fun fromJson(jsonObject: JSONObject?): Usergroup? {
            if (jsonObject == null) {
                return null
            }

            try {
                // All six keys are read inside the try, so a throw from any single read discards
                // the whole object.
                return Usergroup(
                        usergroupId = LibraryUtil.optLong(jsonObject,"usergroup_id"), // 利用者グループID
                        name = LibraryUtil.optString(jsonObject,"name"),     // 利用者グループ名称
                        extraInfo = LibraryUtil.optString(jsonObject,"extra_info"),  // 管理用フィールド
                        groupId = LibraryUtil.optLong(jsonObject,"group_id"),      // グループID
                        contentIds = LibraryUtil.optString(jsonObject,"content_ids"), // 関連付けコンテンツIDsベタ持ち
                        conditionalContentIds = LibraryUtil.optString(jsonObject,"conditional_content_ids") // 関連付け条件付コンテンツIDsベタ持ち
                )
            } catch (e: Exception) {
                LogUtil.logThrowable(e)
                return null
            }

        }
    }
}
