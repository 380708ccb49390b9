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
        // Returns null when obj is null or when reading any field throws; the exception is logged
        // and not rethrown.
        fun fromJson(obj: JSONObject?): ResponseBody?
        {
            if (obj == null) return null

            try {
                return ResponseBody(
                    LibraryUtil.optString(obj, "status"),
                    LibraryUtil.optString(obj, "message"),
                    ResponseData.fromJson(LibraryUtil.optJSONObject(obj, "data"))
                )
            }
            catch (e: Exception) {
                LogUtil.logThrowable(e)
                return null
            }
        }
    }

}
