/*
 * Mirrors three server tutorial flags as booleans in a preference store, plus a local-only
 * canceled flag. enableNotifications pulls all three flags from the server. disableMail,
 * enableSound and disableSound each report one flag to the server and then set its key to true.
 * enableMail and disableNotifications toggle the canceled flag with no server call. Every read
 * defaults to false for a missing key.
 */
package app.repository

import app.data.local.PreferenceStore
import data.remote.TutorialStatusApi
import kotlinx.coroutines.flow.Flow

class TutorialStatusRepositoryImpl(
  private val remoteDataStore: TutorialStatusApi,
  private val localDataStore: PreferenceStore
) : NotificationSettings {

  override suspend fun enableNotifications() {
    // Example: a status with quest null and the other two non-null stores purchase=true,
    // quest=false, purchaseTutorial=true; the canceled flag is left alone.
    val status = remoteDataStore.getTutorialStatus()

    // 取得した情報を保存（null → false, 非null → true に変換）
    localDataStore.putBoolean(KEY_PURCHASE, status.purchase != null)
    localDataStore.putBoolean(KEY_QUEST, status.quest != null)
    localDataStore.putBoolean(KEY_PURCHASE_TUTORIAL, status.purchaseTutorial != null)
  }

  override suspend fun disableNotifications() {
    localDataStore.putBoolean(KEY_PURCHASE_TUTORIAL_CANCELED, true)
  }

  override fun observeNotificationEnabled(): Flow<Boolean> {
    return localDataStore.observeBoolean(KEY_PURCHASE_TUTORIAL, false)
  }

  override fun observeMailEnabled(): Flow<Boolean> {
    return localDataStore.observeBoolean(KEY_PURCHASE, false)
  }

  override suspend fun fetchNotificationEnabled(): Boolean {
    return localDataStore.getBooleanPreference(KEY_QUEST, false)
  }

  override suspend fun enableMail() {
    localDataStore.putBoolean(KEY_PURCHASE_TUTORIAL_CANCELED, false)
  }

  override suspend fun disableMail() {
    // The server call comes first, so if it throws, the local flag is not set.
    remoteDataStore.updateTutorialStatus("purchase_tutorial")
    localDataStore.putBoolean(KEY_PURCHASE_TUTORIAL, true)
  }

  override suspend fun enableSound() {
    remoteDataStore.updateTutorialStatus("purchase")
    localDataStore.putBoolean(KEY_PURCHASE, true)
  }

  override suspend fun disableSound() {
    remoteDataStore.updateTutorialStatus("quest")
    localDataStore.putBoolean(KEY_QUEST, true)
  }

  override fun observeSoundEnabled(): Flow<Boolean> {
    return localDataStore.observeBoolean(KEY_PURCHASE_TUTORIAL_CANCELED, false)
  }

  override suspend fun fetchVibrationEnabled(): Boolean {
    return localDataStore.getBooleanPreference(KEY_PURCHASE, false)
  }

  override fun observeVibrationEnabled(): Flow<Boolean> {
    return localDataStore.observeBoolean(KEY_QUEST, false)
  }

  companion object {
    /**
     * These strings name the stored values; changing one makes earlier values unreachable, and
     * reads then fall back to false.
     */
    private const val KEY_PURCHASE = "tutorialStatusPurchase"
    private const val KEY_QUEST = "tutorialStatusQuest"
    private const val KEY_PURCHASE_TUTORIAL = "tutorialStatusPurchaseTutorial"
    private const val KEY_PURCHASE_TUTORIAL_CANCELED = "tutorialStatusPurchaseTutorialCanceled"
  }
}
