/*
 * Builds an immutable Group value from one JSON object by mapping each snake_case key to a field.
 * The linked content, conditional content and user group IDs stay as single strings, so splitting
 * them into individual IDs is left to callers. fromJson reports both a null input and a failed
 * read as null.
 */
package jp.valnerio.worker.api

import app.util2.LibraryUtil
import app.util2.LogUtil
import org.json.JSONObject

data class Group (val groupId: Long,       // グループID
                  val name: String,        // グループ名称
                  val groupType: Int,      // グループ種別
                  val extraInfo: String,  // 管理用フィールド
                  val contentIds: String, // 関連付けコンテンツIDsベタ持ち
                  val conditionalContentIds: String, // 関連付け条件付コンテンツIDsベタ持ち
                  val usergroupIds: String) {     // 関連付け利用者グループIDsベタ持ち

    companion object {

        /**
         * JSONObjectからGroupを生成
         */
        fun fromJson(jsonObject: JSONObject?): Group? {
            // A null input short-circuits before the try, so nothing is logged for it.
            if (jsonObject == null) {
                return null
            }

            try {
                return Group(
                        groupId = LibraryUtil.optLong(jsonObject,"group_id"),  // グループID
                        name = LibraryUtil.optString(jsonObject,"name"),   // グループ名称
                        groupType = LibraryUtil.optInt(jsonObject,"group_type"),    // グループ種別
                        extraInfo = LibraryUtil.optString(jsonObject,"extra_info"),    // 管理用フィールド
                        contentIds = LibraryUtil.optString(jsonObject,"content_ids"), // 関連付けコンテンツIDsベタ持ち
                        conditionalContentIds = LibraryUtil.optString(jsonObject,"conditional_content_ids"), // 関連付け条件付コンテンツIDsベタ持ち
                        usergroupIds = LibraryUtil.optString(jsonObject,"usergroup_ids") // 関連付け利用者グループIDsベタ持ち
                )
            } catch (e: Exception) {
                // The exception is logged and turned into a null result; it is never rethrown to
                // the caller.
                LogUtil.logThrowable(e)
                return null
            }

        }
    }
}
