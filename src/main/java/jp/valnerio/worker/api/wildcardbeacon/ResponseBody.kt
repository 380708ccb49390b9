package jp.valnerio.worker.api.wildcardbeacon

import org.json.JSONObject
import app.util2.LibraryUtil
import app.util2.LogUtil

data class ResponseBody(
    val status: String,
    val message: String?,
    val data: ResponseData?
)
{
    companion object
    {
        // Returns null when json is null or when reading any field throws; the exception is logged
        // and not rethrown.
        fun fromJson(json: JSONObject?): ResponseBody?
        {
            if (json == null) return null

            try {
                return ResponseBody(
                    LibraryUtil.optString(json, "status"),
                    LibraryUtil.optString(json, "message"),
                    ResponseData.fromJson(LibraryUtil.optJSONObject(json, "data"))
                )
            }
            catch (e: Exception) {
                LogUtil.logThrowable(e)
                return null
            }
        }
    }

}
