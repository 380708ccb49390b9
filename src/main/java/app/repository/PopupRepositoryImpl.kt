/*
 * Keeps one popup record in sync between the announcement API and the local profile store:
 * clearPopup copies the server's popup into the store, observePopup streams it as a Popup, and
 * refreshPopup reports it dismissed to the server, then empties the store.
 */
package app.repository

import app.data.local.ProfileStore
import app.db.entity.Popup2
import data.remote.AnnouncementApi
import java.io.IOException
import jp.cyrinix.code.model.announcement.Popup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PopupRepositoryImpl(
  private val remoteDataStore: AnnouncementApi,
  private val localDataStore: ProfileStore
) : PopupRepository {

  override suspend fun clearPopup() {
    // A null server response returns early and leaves the stored record as it was.
    val popupData = remoteDataStore.getPopup() ?: return // Nullチェック
    localDataStore.saveProfile(
      Popup2(
        id = 0L,
        serverId = popupData.id,
        title = popupData.title,
        body = popupData.body,
        imageUrl = popupData.image_url,
        deeplinkUrl = popupData.deeplink_url
      )
    )
  }

  /**
   * ポップアップ情報の監視
   */
  override fun observePopup(): Flow<Popup?> {
    return localDataStore
      .observeProfile()
      .map { it?.toPopup() } // Nullable型に変換
  }

  @Throws(IOException::class)
  override suspend fun refreshPopup() {
    // 既読を通知
    localDataStore.get()?.let { localPopupData ->
      remoteDataStore.dismissAnnouncement(localPopupData.serverId)
      // Runs only after dismissAnnouncement returns, so if that throws, the record stays and a
      // later call resends the same serverId.
      localDataStore.clearProfile()
    }
  }

  /**
   * データモデルの変換
   */
  private fun Popup2.toPopup(): Popup {
    return Popup(
      serverId,
      title,
      body,
      imageUrl,
      deeplinkUrl
    )
  }
}
