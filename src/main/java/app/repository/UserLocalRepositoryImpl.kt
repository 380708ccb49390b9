/*
 * Reset ends the local session and blanks the stored access token, while the user id is read from
 * preferences.
 */
package app.repository

import app.data.local.Session
import app.preference.PreferenceStore

internal class UserLocalRepositoryImpl(
  private val localDataStore: Session,
  private val pref: PreferenceStore
) : UserSession {

  override fun reset() {
    localDataStore.logout()
    pref.setAccessToken("")
  }

  override fun getUserId(): Long =
    pref.getUserId()
}
