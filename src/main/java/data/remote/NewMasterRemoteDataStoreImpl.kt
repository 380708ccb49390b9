/*
 * Fetches profile master data and zip-code address lookups from ApiService. It returns only each
 * response's contents and rethrows any failure through mapException.
 */
package data.remote

import remote.ApiService
import jp.cyrinix.code.api.response.master.NewZipCodeResponseContents
import jp.cyrinix.code.api.response.master.ProfileMasterResponseContents

import api.ExceptionMapper

class NewMasterRemoteDataStoreImpl(private val service: ApiService) : ProfileMasterApi,
    ExceptionMapper {
    override fun mapException(cause: Throwable): Throwable {
        return super.mapException(cause)
    }

    override suspend fun getProfileMaster(): ProfileMasterResponseContents {
        return runCatching { service.getMasterProfile().contents }
            .getOrElse { throw mapException(it) }
    }

    /**
     * The zip code goes to findAddressByZipCode unchanged, with no check here, so an empty value
     * is still passed on.
     */
    override suspend fun getNewZipCodes(zipCode: String): List<NewZipCodeResponseContents> {
        return runCatching { service.findAddressByZipCode(zipCode).contents }
            .getOrElse { throw mapException(it) }
    }
}
