package app.repository

import analytics.Analytics
import analytics.CrashReporter
import app.data.local.FlagStore
import app.data.local.PlaylistStore
import app.data.local.ProfileRepository
import app.preference.PreferenceStore
import data.remote.SessionFactory
import data.remote.UserProfileApi
import jp.cyrinix.code.api.response.ProfileContents
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.model.Profile.ProfileData
import kotlinx.coroutines.flow.Flow

/**
 * UserRepositoryImpl handles user authentication and profile management.
 * It coordinates between local and remote data sources, manages user sessions,
 * and passes the user ID to the analytics and crash trackers.
 */
class UserRepositoryImpl(
    private val localDataStore: ProfileRepository,
    private val remoteDataStoreFactory: SessionFactory,
    private val scanHistoryLocalDataStore: PlaylistStore,
    private val authStatusPreferencesDataStore: FlagStore,
    private val pref: PreferenceStore,
    private val fa: Analytics,
    private val fc: CrashReporter
) : ProfileSync {

    // Remote data source for user profile
    private lateinit var remoteDataStore: UserProfileApi

    // Whether remoteDataStore has been created by the factory
    private var alreadyInit = false

    /**
     * Clears the locally stored profile and forces the remote data store
     * to be recreated on next use.
     */
    override fun refresh() {
        localDataStore.clearProfile()
        // The next fetchProfileContents call will create a new remote session.
        alreadyInit = false
    }

    /**
     * Returns a flow of the stored authentication status.
     * This can be used to reactively update UI based on authentication state.
     *
     * @return Flow<Boolean> - The authentication status flag
     */
    override fun observeEnabled(): Flow<Boolean?> {
        return authStatusPreferencesDataStore.observeFlag()
    }

    /**
     * Checks if the user has a profile in the local data store.
     *
     * @return Boolean - True if the user has a profile, false otherwise
     */
    override fun isReady(): Boolean = localDataStore.hasProfile()

    /**
     * Stores the user's uid hash in the profile settings.
     *
     * @param uidHash String - The uid hash to store
     */
    override fun setUserId(uidHash: String) { CODE.putProfileString("uid_hash", uidHash) }

    /**
     * Stores a logged-in user's data locally and marks the user as authenticated.
     * Clears the scan history when the user differs from the previous one, and
     * fetches the profile from the server to store the e-mail when no userID is given.
     *
     * @param userID String - The user's ID, or null to fetch the profile from the server
     * @param uid String - The user's uid
     * @param id Long - The user's ID value
     * @param qualification ProfileData - The user's profile
     */
    override suspend fun uploadProfile(userID: String?, uid: String, id: Long, qualification: ProfileData) {
        val preUID = pref.getUserId()

        // Scan history is cleared only when the incoming id differs from the stored user ID. The
        // same user logging in again keeps their history.
        if (id != preUID) {
            scanHistoryLocalDataStore.clearPlaylists()
        }


        // Save user data to local data store
        localDataStore.createProfile(userID, uid, id, qualification)

        // Update user login status
        authStatusPreferencesDataStore.setFlag(true)

        // Resetting the flag here, before the fetch below, makes that fetch use a new session
        // rather than one created before this login.
        alreadyInit = false

        // Both trackers receive the numeric id, not uid or userID.
        fa.setUserId(id)
        fc.setUserId(id)

        // This server round trip runs only when no userID was given. Its email is passed to
        // deleteProfile, and if the fetch throws, the profile completion flag below is left
        // unchanged.
        if (userID == null) {
            val remote = fetchProfileContents()
            localDataStore.deleteProfile(remote.email)
        }

        // Completion is judged from the supplied qualification, not from the fetched contents. For
        // example, sex_id 0 (not set) fails even when age and address are set.
        pref.setBasicProfileInput(isProfileComplete(qualification))
    }

    /**
     * Saves the profile locally and updates the trackers and the profile completion state.
     *
     * @param id The user's ID
     * @param profile The user's profile
     */
    override fun cacheProfile(id: Long, profile: ProfileData) {
        localDataStore.updateProfile2(id, profile)

        fa.setUserId(id)
        fc.setUserId(id)

        // This forces the next profile fetch to create a new session after the profile change.
        alreadyInit = false

        pref.setBasicProfileInput(isProfileComplete(profile))
    }

    /**
     * Fetches the profile contents from the remote data store,
     * creating the remote data store first if needed.
     */
    suspend fun fetchProfileContents(): ProfileContents {
        // remoteDataStore is lateinit, and this flag guards its first creation. refresh,
        // uploadProfile and cacheProfile clear the flag, so the next call builds a fresh session
        // from the factory.
        if (!alreadyInit) {
            remoteDataStore = remoteDataStoreFactory.newSession()
            alreadyInit = true
        }
        return remoteDataStore.getProfile()!!
    }

    /**
     * Checks if the user profile is complete.
     * A complete profile includes the user's sex, age, and address information.
     *
     * @param profile The user's profile to check
     * @return Boolean - True if the profile is complete, false otherwise
     */
    fun isProfileComplete(profile: ProfileData): Boolean { return profile.sex_id >= 1 && profile.age >= 1 && profile.address1_id >= 1 }

}
