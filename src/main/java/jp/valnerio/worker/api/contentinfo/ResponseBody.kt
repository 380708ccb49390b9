/*
 * Parses a top-level content info response into a status, a message and an optional ResponseData.
 * It returns null for null input or when any parsing step throws.
 */
package jp.valnerio.worker.api.contentinfo

import app.util2.LibraryUtil
import app.util2.LogUtil
import org.json.JSONObject

data class ResponseBody(

    // ステータス
    val status: String,

    // メッセージ
    val message: String?,

    // レスポンスデータ
    val data: ResponseData?

) {

    companion object {

        /** <p>JSONObjectから資料を変換します。</p>
         *
         * @param json JSONObject データ。
         * @return 変換された ResponseBody
         */
        fun fromJson(json: JSONObject?): ResponseBody? {

            // 入力引数チェック
            if (json == null) return null

            try {

                // getJSONObject throws when "data" is missing or is not an object, so such a
                // response yields null as a whole rather than a body with null data.
                return ResponseBody(
                    LibraryUtil.optString(jsonObject = json, key = "status"),
                    LibraryUtil.optString(jsonObject = json, key = "message"),
                    ResponseData.fromJson(json.getJSONObject("data"))
                )

            } catch (e: Exception) {

                // The error is logged and the caller gets null instead of a partial body.
                LogUtil.logThrowable(e)

                return null

            }
        }

    }

}
