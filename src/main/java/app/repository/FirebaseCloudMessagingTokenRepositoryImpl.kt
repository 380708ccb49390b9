package app.repository

import app.preference.PreferenceStore
import data.remote.TextSubmitApi

class FirebaseCloudMessagingTokenRepositoryImpl(
    private val remoteDataStore: TextSubmitApi,
    private val pref: PreferenceStore,
) : PreferenceWriter {

    override suspend fun writeString(token: String) {
        pref.getFirebaseDeviceToken().apply {
            // Only post and store the token when it differs from the saved one
            if (token != this) {
                // The token is saved only after submitText returns, so a failed submit is retried
                // on the next call.
                remoteDataStore.submitText(token)
                pref.setFirebaseDeviceToken(token)
            }
        }
    }
}
