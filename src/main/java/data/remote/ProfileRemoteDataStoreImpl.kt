/*
 * Wraps the ApiService profile calls so that callers see translated exceptions instead of raw
 * network or HTTP failures. Each method makes one service call inside a try block and passes any
 * Throwable to translateException, which hands it to ExceptionMapper.DefaultErrorTranslator
 * together with this instance. updatePexProfile and updateWaonProfile first check for an
 * HttpException with status 422 and throw the shared ApiConflictException.INSTANCE instead. No
 * state is held besides the injected service.
 */
package data.remote

import remote.ApiService
import java.io.IOException
import api.ApiConflictException
import api.ExceptionMapper
import jp.cyrinix.code.api.request.profile.UpdateProfilePexRequest
import jp.cyrinix.code.api.request.profile.UpdateProfileRequest
import jp.cyrinix.code.api.request.profile.UpdateProfileWaonRequest
import jp.cyrinix.code.api.response.profile.ProfileResponse
import retrofit2.HttpException

class ProfileRemoteDataStoreImpl(private val service: ApiService): ProfileService, ExceptionMapper {
    override suspend fun fetchProfile(): ProfileResponse {
        try {
            // Only the contents of the response are returned to the caller.
            return service.getProfile().contents
        } catch (e: Throwable) {
            throw translateException(e)
        }
    }

    @Throws(IOException::class, ApiConflictException::class)
    override suspend fun updatePexProfile(request: UpdateProfilePexRequest) {
        try {
            service.updatePexProfile(request)
        } catch (e: Throwable) {
            // HTTP 422 is reported as a conflict, everything else goes through the translator
            when (e) {
                is HttpException -> {
                    when (e.code()) {
                        // A 422 skips the translator entirely; any other status, for example 500,
                        // falls to the else branch and is translated.
                        422 -> throw ApiConflictException.INSTANCE
                        else -> throw translateException(e)
                    }
                }
                else -> throw translateException(e)
            }
        }
    }

    @Throws(IOException::class, ApiConflictException::class)
    override suspend fun updateWaonProfile(request: UpdateProfileWaonRequest) {
        try {
            service.updateWaonProfile(request)
        } catch (e: Throwable) {
            // HTTP 422 is reported as a conflict, everything else goes through the translator
            when (e) {
                is HttpException -> {
                    when (e.code()) {
                        422 -> throw ApiConflictException.INSTANCE
                        else -> throw translateException(e)
                    }
                }
                else -> throw translateException(e)
            }
        }
    }

    @Throws(IOException::class)
    override suspend fun updateProfile(request: UpdateProfileRequest) {
        try {
            // Unlike the two updates above, a 422 here is not singled out and reaches the
            // translator like any other failure.
            service.updateProfilePart(request)
        } catch (e: Throwable) {
            throw translateException(e)
        }
    }

    @Throws(IOException::class)
    override fun translateException(e: Throwable): Throwable {
        return ExceptionMapper.DefaultErrorTranslator.translate(this, e)
    }
}
