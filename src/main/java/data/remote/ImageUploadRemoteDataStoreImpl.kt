/*
 * Uploads raw image bytes as a request body through FileUploadApi.createFile and returns the url
 * from the response; any failure is rethrown after mapException converts it.
 */
package data.remote

import api.ExceptionMapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ImageUploadRemoteDataStoreImpl(
    private val service: FileUploadApi,
) : BinaryUploadApi, ExceptionMapper{
    override suspend fun uploadBytes(bytes: ByteArray): String {
        return try {
            // The bytes are sent unchanged, and the media type is always image/jpeg, whatever the
            // bytes actually contain.
            val requestBody = bytes.toRequestBody("image/jpeg".toMediaType())
            service.createFile(requestBody).url
        } catch (throwable: Throwable) {
            throw throwable.mapException()
        }
    }
}
