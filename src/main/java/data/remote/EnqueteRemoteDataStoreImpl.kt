/*
 * Sends survey answers and loads a survey through the shared ApiService. Any exception thrown
 * while building or sending the request is rethrown as whatever mapException returns. A response
 * that carries an error object is also treated as a failure.
 */
package data.remote

import api.ApiClientProvider
import api.ApiException
import api.ApiService
import api.ExceptionMapper
import com.google.gson.Gson
import jp.cyrinix.code.api.response.enquete.EnqueteShowResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class EnqueteRemoteDataStoreImpl() : EnqueteApi, ExceptionMapper {

    val api: ApiService = ApiClientProvider.service

    private val gson = Gson()

    override suspend fun submitEnquete(params: Map<String, Any>) {
        // The answer map is turned into JSON by Gson on Dispatchers.Default and posted as an
        // application/json body. Exceptions from both steps go through mapException.
        val response = try {
            // 回答のマップをバックグラウンドで JSON 文字列に変換する
            val requestBodyString = withContext(Dispatchers.Default) {
                gson.toJson(params)
            }
            val requestBody = requestBodyString.toRequestBody("application/json".toMediaType())
            api.postAnswer(requestBody)
        } catch (e: Throwable) {
            throw mapException(e)
        }
        // Here the call itself succeeded, but an error object in the body still raises
        // ApiException with that object's message.
        val error = response!!.error
        if (error != null) {
            throw ApiException(error.message)
        }
    }

    override suspend fun showEnquete(id: Long): EnqueteShowResponse = try {
        // The !! sits inside the try, so an exception from a null result is also passed through
        // mapException.
        api.getEnquete(id)!!
    } catch (e: Throwable) {
        throw mapException(e)
    }
}
