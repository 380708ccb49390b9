/*
 * Turns one JSON page of notified contents into a ResponseData that keeps the paging fields and
 * send category next to the parsed entries. It returns null when the input is null or when any
 * step of parsing throws.
 */
package jp.valnerio.worker.api.content

import app.util2.LibraryUtil
import app.util2.LogUtil
import org.json.JSONObject

data class ResponseData(

    // 次のページが存在するか
    val hasNext: Boolean,

    // 現在のページ
    val page: Int,

    // ページサイズ
    val pageSize: Int,

    // 取得範囲の開始
    val from: String,

    // 取得範囲の終了
    val to: String,

    // 配信カテゴリ
    val sendCategory: Int,

    // 通知済みコンテンツ一覧
    val contents: List<NotifiedContentInfo>

) {

    companion object {

        /** <p>JSONObjectから資料を変換します。</p>
         *
         * @param json JSONObject データ。
         * @return 変換された ResponseData
         */
        fun fromJson(json: JSONObject?): ResponseData? {

            // 入力引数チェック
            if (json == null) return null

            try {

                // Entries for which NotifiedContentInfo.fromJson returns null are dropped, so the
                // list can be shorter than the JSON array: three entries with one null result give
                // two items.
                val contents: MutableList<NotifiedContentInfo> = mutableListOf()

                // A missing or JSON-null "contents" key leaves the list empty instead of failing
                // the whole parse.
                if (!json.isNull("contents")) {

                    val jsonArray = json.getJSONArray("contents")

                    (0 until jsonArray.length()).map { jsonArray.getJSONObject(it) }
                        .forEach { jsonObject ->

                            NotifiedContentInfo.fromJson(jsonObject)?.let { contents.add(it) }

                        }
                }

                return ResponseData(
                    LibraryUtil.optBoolean(jsonObject = json, key = "has_next"),
                    LibraryUtil.optInt(jsonObject = json, key = "page"),
                    LibraryUtil.optInt(jsonObject = json, key = "page_size"),
                    LibraryUtil.optString(jsonObject = json, key = "from"),
                    LibraryUtil.optString(jsonObject = json, key = "to"),
                    LibraryUtil.optInt(jsonObject = json, key = "send_category"),
                    contents = contents
                )

            } catch (e: Exception) {

                // Any exception, such as an array element that is not an object, discards entries
                // already parsed, because the whole result becomes null.
                LogUtil.logThrowable(e)

                return null

            }

        }

    }

}
