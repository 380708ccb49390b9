package data.remote

import com.google.gson.Gson
import com.google.gson.JsonParseException
import jp.cyrinix.code.api.response.CODEPostErrorResponse
import retrofit2.HttpException

/**
 * The first error detail of the response's JSON error body; empty when there is none.
 */
fun HttpException.extractErrorMessage(): String {
    val errorJson = response()?.errorBody()?.string().orEmpty()
    if (errorJson.isEmpty()) return ""
    return try {
        Gson().fromJson(errorJson, CODEPostErrorResponse::class.java)
            ?.errors?.firstOrNull()?.detail.orEmpty()
    } catch (e: JsonParseException) {
        ""
    }
}
