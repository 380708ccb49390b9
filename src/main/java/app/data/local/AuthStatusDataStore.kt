package app.data.local

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * 認証状態保存用DataStore
 */
val Context.authStatusPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "auth_status",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferencesOnCorruption(it) }
    )
)

/**
 * データ破損時に空データを返します。
 *
 * @param ignored 破損例外
 * @return 空データを表すPreferencesオブジェクト
 */
@Suppress("UNUSED_PARAMETER")
private fun emptyPreferencesOnCorruption(
    ignored: CorruptionException
): Preferences = emptyPreferences()
