/*
 * Wraps the "content" object of a content info response in ResponseData, delegating its parsing to
 * Content.fromJson.
 */
package jp.valnerio.worker.api.contentinfo

import app.util2.LogUtil
import jp.valnerio.worker.api.Content
import org.json.JSONObject

data class ResponseData(

    // コンテンツ情報
    val content: Content?
) {
    companion object {

        /** <p>JSONObjectから資料を変換します。</p>
         *
         * @param json JSONObject データ。
         * @return 変換された ResponseData
         */
        fun fromJson(json: JSONObject?): ResponseData? {

            if (json == null) return null

            // A missing or JSON-null "content" gives a ResponseData with null content. This
            // differs from the null returned for null input or after an exception.
            try {

                // コンテンツ情報を追加します.
                return ResponseData(

                    if (!json.isNull("content")) Content.fromJson(json.getJSONObject("content")) else null
                )

            } catch (e: Exception) {

                // ログを出力します.
                LogUtil.logThrowable(e)

            }

            // Reached only after the catch block has logged an exception.
            return null
        }
    }
}
