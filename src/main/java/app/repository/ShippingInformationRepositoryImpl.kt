/*
 * Sends a user's shipping information to the remote API and reads shipping matters back. Saving
 * chooses update or create by whether an existing id is given, and both paths copy the same six
 * fields into the same nested request body.
 */
package app.repository

import data.remote.ShippingInformationApi
import java.io.IOException
import jp.cyrinix.code.api.request.shippinginformation.ShippingInformationRequest
import jp.cyrinix.code.api.request.shippinginformation.ShippingInformationRequestShippingInformation
import jp.cyrinix.code.api.request.shippinginformation.UpdateShippingInformationRequest
import jp.cyrinix.code.model.shippinginformation.ShippingInformation
import jp.cyrinix.code.model.shippinginformation.ShippingMatter

internal class ShippingInformationRepositoryImpl(
  private val remoteDataStore: ShippingInformationApi,
) : ShippingRepository {

  @Throws(IOException::class)
  override suspend fun saveShippingInformation(
    shippingInformationId: Long?,
    userId: Long,
    shippingInformation: ShippingInformation,
  ) {
    // A non-null id means the record already exists, so it is updated by that id, and the user id
    // is not sent on this path.
    if (shippingInformationId != null) {
      remoteDataStore.updateShippingInformation(
        shippingInformationId,
        UpdateShippingInformationRequest(
          ShippingInformationRequestShippingInformation(
            firstname = shippingInformation.firstName,
            surname = shippingInformation.surname,
            zipcode = shippingInformation.zipCode,
            address1_id = shippingInformation.address1Id,
            address2 = shippingInformation.address2,
            address3 = shippingInformation.address3
          )
        )
      )
      return
    }
    // With no id, a new record is created, and the request carries the user id alongside the
    // fields.
    remoteDataStore.saveShippingInformation(
      ShippingInformationRequest(
        userId,
        ShippingInformationRequestShippingInformation(
          firstname = shippingInformation.firstName,
          surname = shippingInformation.surname,
          zipcode = shippingInformation.zipCode,
          address1_id = shippingInformation.address1Id,
          address2 = shippingInformation.address2,
          address3 = shippingInformation.address3
        )
      )
    )
  }

  @Throws(IOException::class)
  override suspend fun fetchShippingMatter(shippingMatterId: Long): ShippingMatter =
    remoteDataStore.getShippingInformation(shippingMatterId).let {
      // Keeps only the title, the image URL and the nested shipping information's id from the
      // response.
      ShippingMatter(it.title, it.imageUrl, it.shippingInformation.id)
    }
}
