/*
 * Maps each GroupRepository call to one point-exchange request on the remote service and keeps no
 * state. leaveGroup calls exchangeDPoint, addGroupMembers calls exchangeAmazonGiftCard with its
 * contents list, deleteGroup calls exchangePex, and renameGroup calls exchangeWaon.
 */
package app.repository

import data.remote.PointExchangeService
import jp.cyrinix.code.api.request.point.PointExchangeAmazonGiftCardRequest
import jp.cyrinix.code.api.request.point.PointExchangeDPointRequest
import jp.cyrinix.code.api.request.point.PointExchangePexRequest
import jp.cyrinix.code.api.request.point.PointExchangeWaonRequest

class PointExchangeRepositoryImpl(
    private val remoteDataStore: PointExchangeService,
) : GroupRepository {
    override suspend fun leaveGroup(amount: Int) {
        remoteDataStore.exchangeDPoint(PointExchangeDPointRequest(amount))
    }

    override suspend fun addGroupMembers(amount: Int, contents: List<String>) {
        remoteDataStore.exchangeAmazonGiftCard(PointExchangeAmazonGiftCardRequest(amount, contents))
    }

    override suspend fun deleteGroup(amount: Int) {
        remoteDataStore.exchangePex(PointExchangePexRequest(amount))
    }

    override suspend fun renameGroup(amount: Int, scanResult: String) {
        // The scan result is not sent flat; it is wrapped in the request's nested Detail type.
        remoteDataStore.exchangeWaon(PointExchangeWaonRequest(amount, PointExchangeWaonRequest.Detail(scanResult)))
    }
}
