/*
 * Passes the given avatar string unchanged to the remote profile API's avatar update.
 */
package app.repository

import data.remote.UserProfileApi
import java.io.IOException

internal class TopicRemoteRepositoryImpl(
  private val remoteDataStore: UserProfileApi,
) : TextUploader {

  @Throws(IOException::class)
  override suspend fun upload(avatar: String) {
    remoteDataStore.updateAvatar(avatar)
  }
}
